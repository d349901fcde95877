// Stand-in for LitePal's async find executors (org.litepal.crud.async): hands a query result to a callback on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

public class FindExecutor {

    private final Object result;

    public FindExecutor(Object result) {
        this.result = result;
    }

    public void listen(final FindCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(result);
            }
        });
    }

    public void listen(final FindMultiCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish((List) result);
            }
        });
    }
}
