/*
 * Stand-in for a library's ready flag, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package flags;

public class FeatureFlags {
    public boolean ready;
}
