/*
 * Stand-in for CameraX's OptionsBundle, under the name the SDK's build gave it: MultiComparator's kind 1, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package camera;

public class CameraConfigHolder {
    public static app.scan.MultiComparator comparator;
}
