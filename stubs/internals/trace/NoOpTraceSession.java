/*
 * Stand-in for ML Kit's no-op trace session, under the name the SDK's build gave it: tasks.WrappedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package trace;

public class NoOpTraceSession extends TraceSession {
    public static final NoOpTraceSession instance = new NoOpTraceSession();

    private NoOpTraceSession() {
        super("");
    }
}
