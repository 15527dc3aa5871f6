/*
 * Closes a Closeable and returns quietly on null, swallowing any IOException so cleanup code needs
 * no nested try.
 */
package com.welnovia.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    /**
     * 关闭流，忽略 null 和异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
