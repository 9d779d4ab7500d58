/*
 * Stand-in for a value holder the build merged into a binding name, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package binding;

public class ActivityDocutainBinding {
    public Object value;
}
