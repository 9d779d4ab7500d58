/*
 * Stand-in for ML Kit's trace session, under the name the SDK's build gave it: tasks.WrappedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package trace;

public class TraceSession implements AutoCloseable {
    public static final java.util.HashMap sessions = new java.util.HashMap();

    public TraceSession(String name) {
    }

    public void start() {
    }

    @Override
    public void close() {
    }
}
