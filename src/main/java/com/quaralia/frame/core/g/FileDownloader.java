/*
 * A Thread that streams an HTTP resource into a file and then, on the main thread, toasts the
 * result and opens the package installer for a finished .apk. Call start() to run it off the
 * caller's thread. Any exception or any status outside 2xx counts as failure.
 */
package com.quaralia.frame.core.g;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quaralia.frame.core.controls.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载: downloads url to path, then toasts 下载完成 or 下载失败; a downloaded .apk goes to the installer.
 */
public class FileDownloader extends Thread {
    private Context context;
    private String url;
    private String path;

    public FileDownloader(Context context, String url, String path) {
        this.context = context;
        this.url = url;
        this.path = path;
    }

    @Override
    public void run() {
        boolean ok = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Integer division keeps only the status class, so 200 and 206 pass while 304 or 404
            // skip the write.
            if (conn.getResponseCode() / 100 == 2) {
                File file = new File(path);
                // Creates any missing folders so that FileOutputStream can open the target path.
                file.getParentFile().mkdirs();
                InputStream is = conn.getInputStream();
                FileOutputStream os = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.close();
                is.close();
                ok = true;
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ok stays false after any exception, which gives the failure toast and no install.
        final boolean install = ok && path.endsWith(".apk");
        final String message = ok ? "下载完成" : "下载失败";
        // The toast and startActivity are posted to the main looper, since run() executes on this
        // worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, message);
                if (install) {
                    // 安装
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                    // Needed when context is not an Activity, for example an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}
