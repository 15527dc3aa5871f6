/*
 * Runs one blocking HTTP download on its own thread and streams the response into a versioned file
 * under the app's external downloads directory. It reports through the given Handler, so UI work
 * happens on the handler's thread. Progress messages go out only when the whole percentage
 * changes, and then one completion message or one failure message ends the run.
 */
package com.lorrerix.android.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.lorrerix.android.config.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版安装包。通知 handler：what 0 下载完成（obj 为文件路径），1 进度（arg1 为百分比），2 失败
 */
public class DownloadApkThread extends Thread {

    private final Handler mHandler;
    private final String mUrl;
    private final String mVersion;

    public DownloadApkThread(Handler handler, String url, String version) {
        mHandler = handler;
        mUrl = url;
        mVersion = version;
    }

    @Override
    public void run() {
        // The same version always gives the same file name, so a new download overwrites the
        // earlier file.
        File file = new File(MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "lorrerix_" + mVersion + ".apk");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(mUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                // A status outside 2xx goes to the failure path below, so an error body is never
                // saved as the package.
                throw new java.io.IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, and in that case progress stays
            // at 0 until the download ends.
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Multiplying before dividing keeps whole percents, and long arithmetic avoids
                    // overflow: 3 MB done of 12 MB gives 25.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // At most one message is sent for each percentage value, so the handler isn't
                    // flooded once per 8 KB buffer.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        mHandler.sendMessage(mHandler.obtainMessage(1, progress, 0));
                    }
                }
            }
            // This runs after both streams have closed, so the file is complete by the time the
            // handler reads obj.
            mHandler.sendMessage(mHandler.obtainMessage(0, file.getAbsolutePath()));
        } catch (Exception e) {
            LogUtils.e("download apk failed: " + e);
            mHandler.sendEmptyMessage(2);
        }
    }
}
