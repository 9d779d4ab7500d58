/*
 * Stand-in for core's ObjectsCompat.equals, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package compat;

public class ObjectsEquality {
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
