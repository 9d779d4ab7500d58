/*
 * Stand-in for datatransport's SafeLoggingRunnable, under the name the SDK's build gave it: tasks.TaskExecutor, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package runnables;

public class WrappedRunnable implements Runnable {
    private final Runnable runnable;

    public WrappedRunnable(Runnable runnable, int kind) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
