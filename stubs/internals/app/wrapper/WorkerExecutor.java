/*
 * Stand-in for ML Kit's worker-thread executor, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.wrapper;

public class WorkerExecutor implements java.util.concurrent.Executor {
    public static final WorkerExecutor INSTANCE = new WorkerExecutor();

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
