/*
 * Stand-in for CameraX's Config.OptionPriority, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public class m0_2 {
}
