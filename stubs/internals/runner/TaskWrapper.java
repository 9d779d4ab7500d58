/*
 * Stand-in for a CameraX lambda, under the name the SDK's build gave it: SurfaceSnapshotProcessor, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package runner;

public class TaskWrapper implements Runnable {
    public TaskWrapper(Object owner, int kind, Object task) {
    }

    @Override
    public void run() {
    }
}
