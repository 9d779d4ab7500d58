/*
 * Stand-in for a CameraX binding setting, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package core;

public class BinderConfig {
}
