/*
 * Stand-in for concurrent-futures' CallbackToFutureAdapter future, under the name the SDK's build gave it: tasks.DelayedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package futures;

public class ResolvableFuture {
    public Delegate delegate;

    public interface Delegate {
        Object get(long timeout, java.util.concurrent.TimeUnit unit) throws InterruptedException, java.util.concurrent.TimeoutException;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    public Object get() {
        return null;
    }

    public boolean isCancelled() {
        return false;
    }

    public boolean isDone() {
        return false;
    }
}
