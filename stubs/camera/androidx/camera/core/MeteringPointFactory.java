/*
 * Stand-in for CameraX's MeteringPointFactory (androidx.camera.core, not served here): turns a point
 * of a width x height area into a MeteringPoint.
 */
package androidx.camera.core;

public abstract class MeteringPointFactory {
    private final float width;
    private final float height;

    protected MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static float getDefaultPointSize() {
        return 0.15f;
    }

    public final MeteringPoint createPoint(float x, float y) {
        return createPoint(x, y, getDefaultPointSize());
    }

    public final MeteringPoint createPoint(float x, float y, float size) {
        return new MeteringPoint(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f, size);
    }
}
