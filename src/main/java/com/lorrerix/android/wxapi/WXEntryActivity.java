/*
 * Adds no behaviour of its own; all handling comes from BaseWXEntryActivity.
 */
package com.lorrerix.android.wxapi;

import com.lorrerix.library.push.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
