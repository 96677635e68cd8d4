package com.quaralia.frame.core.j;

import android.os.Handler;
import android.os.Looper;

/**
 * 后台任务: execute() runs on a background thread, its result goes to refreshHandler on the main thread.
 */
public abstract class BaseTask {
    public RefreshHandler refreshHandler;

    public abstract Object execute();

    public void start() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final Object result = execute();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshHandler.refresh(result);
                    }
                });
            }
        }.start();
    }

    public interface RefreshHandler {
        void refresh(Object obj);
    }
}
