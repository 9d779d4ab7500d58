/*
 * Stand-in for a CameraX executor binding, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.capture;

public class ExecutorBinder {
    public static core.BinderConfig defaultConfig;

    public void bind(java.util.concurrent.Executor executor, CallbackHandle callback) {
    }
}
