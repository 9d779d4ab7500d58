/*
 * Stand-in for CameraX's ViewPort (androidx.camera.core, not served here): the aspect ratio that the
 * bound use cases crop their images to.
 */
package androidx.camera.core;

import android.util.Rational;

public final class ViewPort {
    public static final int FILL_START = 0;
    public static final int FILL_CENTER = 1;
    public static final int FILL_END = 2;
    public static final int FIT = 3;

    /**
     * Scale type, rotation and layout direction only travel along: UseCase.cropRect always centers
     * its crop, unlike CameraX, which crops to an edge for FILL_START and FILL_END and fits for
     * FIT.
     */
    private final int scaleType;
    private final Rational aspectRatio;
    private final int rotation;
    private final int layoutDirection;

    ViewPort(int scaleType, Rational aspectRatio, int rotation, int layoutDirection) {
        this.scaleType = scaleType;
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
        this.layoutDirection = layoutDirection;
    }

    public Rational getAspectRatio() {
        return aspectRatio;
    }

    public int getRotation() {
        return rotation;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getLayoutDirection() {
        return layoutDirection;
    }

    public static final class Builder {
        private final Rational aspectRatio;
        private final int rotation;
        private int scaleType = FILL_CENTER;
        private int layoutDirection = 0;

        public Builder(Rational aspectRatio, int rotation) {
            this.aspectRatio = aspectRatio;
            this.rotation = rotation;
        }

        public Builder setScaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setLayoutDirection(int layoutDirection) {
            this.layoutDirection = layoutDirection;
            return this;
        }

        public ViewPort build() {
            return new ViewPort(scaleType, aspectRatio, rotation, layoutDirection);
        }
    }
}
