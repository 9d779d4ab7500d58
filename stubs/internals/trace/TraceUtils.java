/*
 * Stand-in for ML Kit's trace helper, under the name the SDK's build gave it: tasks.WrappedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package trace;

public final class TraceUtils {
    private TraceUtils() {
    }

    public static void ensureInitialized() {
    }
}
