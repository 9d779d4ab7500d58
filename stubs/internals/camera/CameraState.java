/*
 * Stand-in for CameraX's CameraState, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package camera;

public class CameraState {
}
