/*
 * Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer and a future callback, under the name the SDK's build gave it: TaskRunnable's library cases and tasks.DelayedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package futures;

public class CaptureCallback {
    public boolean complete(Object value) {
        return true;
    }

    public void onSuccess(Object value) {
    }

    public void onFailure(Throwable error) {
    }
}
