/*
 * Stand-in for CameraX's UseCase (androidx.camera.core, not served here): what Preview, ImageAnalysis
 * and ImageCapture share: the camera they are bound to and the view port that crops them.
 */
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Rational;
import android.util.Size;

public abstract class UseCase {
    Camera camera;
    ViewPort viewPort;
    private java.util.function.BooleanSupplier active = () -> false;

    /** The camera this use case is bound to, or null. */
    public Camera getCamera() {
        return camera;
    }

    /** Size, crop and rotation of the images this use case gets, or null while unbound. */
    public ResolutionInfo getResolutionInfo() {
        Size size = sensorResolution();
        if (camera == null || size == null) {
            return null;
        }
        return new ResolutionInfo(size, cropRect(size), rotationDegrees());
    }

    /** The size of this use case's images in the sensor's orientation, or null when the camera sees nothing. */
    abstract Size sensorResolution();

    /** Binds this use case to a camera; active tells whether the camera's lifecycle is started. */
    public void bindToCamera(Camera camera, ViewPort viewPort, java.util.function.BooleanSupplier active) {
        this.camera = camera;
        this.viewPort = viewPort;
        this.active = active;
        onBound();
    }

    public void unbindFromCamera() {
        camera = null;
        onUnbound();
    }

    boolean isActive() {
        return camera != null && active.getAsBoolean();
    }

    void onBound() {
    }

    void onUnbound() {
    }

    int rotationDegrees() {
        return CameraStandIn.rotationDegrees();
    }

    /** The part of a size x image that the view port shows (the whole image without one), centered. */
    Rect cropRect(Size size) {
        Rect full = new Rect(0, 0, size.getWidth(), size.getHeight());
        if (viewPort == null) {
            return full;
        }
        Rational aspect = viewPort.getAspectRatio();
        boolean turned = rotationDegrees() % 180 != 0;
        // the view port's aspect ratio is upright; the image may lie turned by 90 degrees
        double wanted = turned ? aspect.getDenominator() / (double) aspect.getNumerator() : aspect.doubleValue();
        double w = size.getWidth();
        double h = size.getHeight();
        if (w / h > wanted) {
            int cw = (int) Math.round(h * wanted);
            int left = (size.getWidth() - cw) / 2;
            return new Rect(left, 0, left + cw, size.getHeight());
        }
        int ch = (int) Math.round(w / wanted);
        int top = (size.getHeight() - ch) / 2;
        return new Rect(0, top, size.getWidth(), top + ch);
    }
}
