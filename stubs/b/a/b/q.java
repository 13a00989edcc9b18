// Stand-in for Volley's RequestQueue: a(request) runs the request on a worker thread and hands
// its result back on the main thread.
package b.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class q {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "volley-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public void a(b.a.b.a.m request) {
        worker.execute(() -> {
            try {
                String body = request.fetch();
                main.post(() -> request.listener.a(body));
            } catch (w error) {
                main.post(() -> request.errorListener.a(error));
            }
        });
    }
}
