/*
 * Stand-in for a CameraX lambda, under the name the SDK's build gave it: SurfaceSnapshotProcessor, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package dialog;

public class DialogCallback implements Runnable {
    public DialogCallback(Object consumer, int kind) {
    }

    @Override
    public void run() {
    }
}
