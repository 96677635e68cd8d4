package com.quaralia.frame.core.j;

/**
 * 带编号的后台任务: the result goes to callback.refresh(taskId, result) on the main thread.
 */
public abstract class CallbackTask extends BaseTask {

    public CallbackTask(final int taskId, final Callback callback) {
        refreshHandler = new RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                callback.refresh(taskId, obj);
            }
        };
    }

    public void startTask() {
        start();
    }

    public interface Callback {
        void refresh(int taskId, Object obj);
    }
}
