/*
 * Stand-in for a library's thread factory, under the name the SDK's build gave it: tasks.TaskExecutor, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package threads;

public class ThreadFactory implements java.util.concurrent.ThreadFactory {
    public ThreadFactory(int kind) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
