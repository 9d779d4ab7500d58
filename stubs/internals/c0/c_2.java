/*
 * Stand-in for CameraX's Config.Option, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public class c_2 {
}
