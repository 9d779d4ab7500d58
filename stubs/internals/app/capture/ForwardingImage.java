/*
 * Stand-in for CameraX's ForwardingImageProxy (CameraX is not served), under the name the SDK's
 * build gave it; only the members that app/encoders/CompatHelper calls. Compile-only: nothing runs
 * it.
 */
package app.capture;

public abstract class ForwardingImage implements CapturedImage {
    public abstract int width();

    public abstract int height();
}
