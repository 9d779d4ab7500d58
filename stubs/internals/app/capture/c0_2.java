/*
 * Stand-in for CameraX's DynamicRange constants, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.capture;

public class c0_2 {
    public static Object c;
}
