// Stand-in for Volley's RequestQueue: add(request) runs the request on a worker thread and hands
// its result back on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    /**
     * One thread, so requests run in turn, while Volley uses several.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "volley-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public void add(StringRequest request) {
        worker.execute(() -> {
            try {
                String body = request.fetch();
                main.post(() -> request.listener.onResponse(body));
            } catch (VolleyError error) {
                main.post(() -> request.errorListener.onErrorResponse(error));
            }
        });
    }
}
