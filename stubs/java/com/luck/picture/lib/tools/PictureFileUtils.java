/*
 * Stand-in for PictureSelector 2.x's PictureFileUtils (LuckSiege, not served).
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {

    /** The stand-in picker makes no compressed or cropped copies, so its cache holds nothing. */
    public static void deleteCacheDirFile(Context context) {
    }
}
