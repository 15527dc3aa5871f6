/*
 * Holds a retCode and a list of PayInfo entries.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class PayinfoList {
    public int retCode;
    public List<PayInfo> data;

    /**
     * PayInfo is a non-static inner class, so each entry is bound to a PayinfoList instance. It
     * holds a nickname, content and a long time.
     */
    public class PayInfo {
        public String nickname;
        public String content;
        public long time;
    }

}
