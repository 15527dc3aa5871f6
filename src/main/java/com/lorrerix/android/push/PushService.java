/*
 * Subclasses the JPush library's JCommonService and adds no behaviour of its own.
 */
package com.lorrerix.android.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
