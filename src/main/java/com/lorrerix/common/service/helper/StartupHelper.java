/*
 * Compares the version string in AppManager's config map with the installed app's versionName.
 * When the config is newer, it shows a HintDialog whose positive button opens the config's url
 * with ACTION_VIEW. run is the entry point. installVersion reads the package info, and compare and
 * number split both strings into dot-separated integers and compare them segment by segment.
 */
package com.lorrerix.common.service.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.widget.dialog.HintDialog;
import com.welnovia.utils.ToastUtils;

import java.util.Map;

/**
 * 进入首页后的启动检查：对比启动时加载的配置中的版本，有新版本时提示更新
 */
public class StartupHelper {

    public void run(final Context context, boolean checkUpdate, boolean showLatestHint) {
        final Map<String, Object> config = AppManager.getInstance().getConfig();
        // Nothing happens when update checks are off or no config is loaded, and in both cases the
        // latest-version toast is skipped too.
        if (!checkUpdate || config == null) {
            return;
        }
        // String.valueOf turns a missing version key into the text "null". number reads that as 0,
        // so a missing key never counts as newer.
        String version = String.valueOf(config.get("version"));
        if (compare(version, installVersion(context)) > 0) {
            new HintDialog(context).setTitle("发现新版本 " + version)
                    .setMessage(String.valueOf(config.get("tipContent")))
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(config.get("url")))));
                        }
                    }).show();
        } else if (showLatestHint) {
            ToastUtils.show(context, "已是最新版本");
        }
    }

    private String installVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // compare splits this fallback into a single segment that number reads as 0, so any
            // config version with a positive segment is offered.
            return "";
        }
    }

    /**
     * 按点分的数字逐段比较，如 1.10.0 > 1.9.2
     */
    private int compare(String one, String two) {
        // Example: "1.10.0" against "1.9.2" gives 1-1=0, then 10-9=1, so the result is 1. Only the
        // sign matters to run. The shorter string is padded with 0, so "2.0" equals "2".
        String[] a = one.split("\\."), b = String.valueOf(two).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = number(a, i) - number(b, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private int number(String[] parts, int index) {
        try {
            // Missing segments and non-numeric ones such as "3-beta" both count as 0, and
            // surrounding spaces are trimmed first.
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
