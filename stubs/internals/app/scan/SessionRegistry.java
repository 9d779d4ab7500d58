/*
 * Stand-in for a camera2 session-state registry, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.scan;

public class SessionRegistry {
    public ColorResolver colorResolver;
}
