/*
 * Declares a single public string constant named as a push application key.
 */
package com.lorrerix.android.push;

public class JManager {
    public static final String APP_KEY = "YOUR_JPUSH_APP_KEY";
}
