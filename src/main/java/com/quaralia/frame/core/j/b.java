package com.quaralia.frame.core.j;

/**
 * 带编号的后台任务: the result goes to callback.refresh(taskId, result) on the main thread.
 */
public abstract class b extends com.quaralia.frame.core.j.a {

    public b(final int taskId, final b.a callback) {
        refreshHandler = new a_2() {
            @Override
            public void refresh(Object obj) {
                callback.refresh(taskId, obj);
            }
        };
    }

    public void a() {
        start();
    }

    public interface a {
        void refresh(int taskId, Object obj);
    }
}
