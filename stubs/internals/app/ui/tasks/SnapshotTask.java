/*
 * Stand-in for CameraX's DefaultSurfaceProcessor snapshot request, under the name the SDK's build gave it: SurfaceSnapshotProcessor, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.ui.tasks;

public class SnapshotTask {
    public SnapshotTask(int jpegQuality, int rotationDegrees, adapter.CaptureCallback consumer) {
    }
}
