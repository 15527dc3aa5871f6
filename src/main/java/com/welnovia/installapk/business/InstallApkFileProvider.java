package com.welnovia.installapk.business;

import android.support.v4.b.e;

/**
 * 安装APK使用的provider
 */
public class InstallApkFileProvider extends e {
}
