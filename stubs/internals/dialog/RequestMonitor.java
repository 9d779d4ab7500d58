/*
 * Stand-in for CameraX's camera2 workaround RequestMonitor, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package dialog;

public class RequestMonitor {
    public Object requests;
}
