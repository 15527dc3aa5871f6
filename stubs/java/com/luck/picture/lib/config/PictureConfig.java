/*
 * Stand-in for PictureSelector 2.x's PictureConfig (LuckSiege, not served).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    /** Result Intent extra: an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
