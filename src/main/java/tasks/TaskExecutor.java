/*
 * Runs submitted work in one of two modes fixed at construction. The no-argument constructor
 * creates a fixed pool of two threads and passes runnables to it unchanged. The ExecutorService
 * constructor instead wraps each runnable in a WrappedRunnable before handing it on.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import runnables.WrappedRunnable;

import threads.ThreadFactory;

public final class TaskExecutor implements Executor {
    public static volatile TaskExecutor instance;
    public final Executor executor;
    public final int mode;

    public TaskExecutor() {
        this.mode = 0;
        this.executor = Executors.newFixedThreadPool(2, new ThreadFactory(0));
    }

    @Override
    public final void execute(Runnable runnable) {
        int selectedMode = this.mode;
        Executor executor = this.executor;
        switch (selectedMode) {
            case 0:
                ((ExecutorService) executor).execute(runnable);
                break;
            default:
                executor.execute(new WrappedRunnable(runnable, 0));
                break;
        }
    }

    public TaskExecutor(ExecutorService executorService) {
        this.mode = 1;
        this.executor = executorService;
    }
}
