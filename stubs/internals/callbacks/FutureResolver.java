/*
 * Stand-in for a CameraX resolver lambda, under the name the SDK's build gave it: tasks.DelayedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package callbacks;

public class FutureResolver {
    public FutureResolver(Object owner, android.os.Handler handler, java.util.concurrent.Callable callable, int kind, int flags) {
    }
}
