package com.quaralia.frame.core.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用全局信息。The context is kept by App.onCreate, so these work once the application exists.
 */
public class AppUtil {
    private static Context context;

    public static Context getApplicationContext() {
        return context;
    }

    /**
     * 应用存储目录 (the app's files dir)
     */
    public static String getStoragePath() {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The application named in the manifest.
     */
    public static class App extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            context = this;
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
