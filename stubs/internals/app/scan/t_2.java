/*
 * Stand-in for CameraX's Config.OptionMatcher, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.scan;

public interface t_2 {
}
