package app.ui;

import androidx.camera.core.ImageProxy;

/**
 * One captured picture waiting for the batch worker: the camera's JPEG, its size and whether the
 * camera focused before it was taken.
 */
public final class BatchElement {
    public final ImageProxy cameraPixelBuffer;
    public final int width;
    public final int height;
    public final boolean autoFocus;

    public BatchElement(ImageProxy cameraPixelBuffer, int width, int height, boolean autoFocus) {
        this.cameraPixelBuffer = cameraPixelBuffer;
        this.width = width;
        this.height = height;
        this.autoFocus = autoFocus;
    }
}
