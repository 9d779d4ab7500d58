/*
 * Stand-in for CameraX's Logger, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package debug;

public final class DebugLog {
    private DebugLog() {
    }

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
