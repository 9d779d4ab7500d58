/*
 * Stand-in for CameraX's Config.Option, under the name the SDK's build gave it: MultiComparator's kind 1, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package camera;

public class CaptureRequestItem {
    public String key;
}
