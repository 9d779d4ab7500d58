package app.capture;

/**
 * Compile-only stand-in for CameraX's internal CameraX runtime object under the name the SDK's
 * build gave it, for the CameraX lambdas copied into app.ui.TaskLambda (modes 1 and 2): only the
 * field those copies read. CameraX is not served.
 */
public final class CameraRuntime {
    public Object readyFuture;
}
