/*
 * Creates a file together with any missing parent directories, or deletes one, reporting success
 * as a boolean instead of throwing.
 */
package com.welnovia.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 创建文件（连同父目录），已存在时返回 true
     */
    public static boolean createFile(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        // A null parent means a bare relative name, with no directory to make.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        // A null file gives false, and a file that does not exist counts as deleted.
        return file != null && (!file.exists() || file.delete());
    }
}
