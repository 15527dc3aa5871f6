package com.welnovia.installapk.business;

import android.support.v4.content.FileProvider;

/**
 * 安装APK使用的provider
 */
public class InstallApkFileProvider extends FileProvider {
}
