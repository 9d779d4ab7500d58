/*
 * Supplies a shared handler bound to a dedicated HandlerThread and a way to run Callables in the
 * background. getInstance creates the thread and handler lazily, under lock, on its first call.
 * runAsync hands a Callable and a completion source to WorkerExecutor and returns that source's
 * task.
 */
package app.wrapper;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class BackgroundHandler {

    public static final Object lock;
    public static BackgroundHandler instance;

    public final q3.e_2 handler;

    public static x3.n_2 runAsync(Callable callable) {
        final x3.g_2 taskCompletionSource = new x3.g_2();

        WorkerExecutor.INSTANCE.execute(new androidx.appcompat.widget.j_2(callable, taskCompletionSource, 16));

        return taskCompletionSource.a;

    }

    static {
        lock = new Object();
    }

    public BackgroundHandler(final Looper looper) {
        this.handler = new q3.e_2(looper);
    }

    public static BackgroundHandler getInstance() {
        synchronized (BackgroundHandler.lock) {
            if (instance == null) {
                // Passes 9 as the thread priority and starts the thread before reading its looper,
                // which getLooper needs to return one.
                HandlerThread thread = new HandlerThread("MLHandler", 9);
                thread.start();
                instance = new BackgroundHandler(thread.getLooper());

            }

            return instance;
        }

    }

}
