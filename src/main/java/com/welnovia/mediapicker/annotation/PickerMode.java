package com.welnovia.mediapicker.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 选择器的显示模式（MediaPickerOptions.selectMode）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PickerMode {
}
