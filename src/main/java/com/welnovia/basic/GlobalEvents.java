/*
 * Screen width and height in pixels, read once from the system display metrics when the class is
 * first loaded.
 */
package com.welnovia.basic;

import android.content.res.Resources;

/**
 * 全局的屏幕尺寸（像素）
 */
public class GlobalEvents {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
