/*
 * Stand-in for a value holder that the SDK's build merged under a binding's name (renamed here): TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package binding;

public class ValueHolder {
    public Object value;
}
