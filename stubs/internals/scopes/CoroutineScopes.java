/*
 * Stand-in for concurrent-futures' CallbackToFutureAdapter.getFuture, under the name the SDK's build gave it: tasks.DelayedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package scopes;

public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    public static futures.ResolvableFuture createFuture(callbacks.FutureResolver resolver) {
        return new futures.ResolvableFuture();
    }
}
