/*
 * Stand-in for CameraX's ImageProcessingUtil (CameraX is not served; the CameraX stand-in in
 * stubs/camera has no such class); only the method that app/encoders/CompatHelper calls, with the
 * types that copy names. Compile-only: nothing runs it.
 */
package androidx.camera.core;

import app.capture.CapturedImage;
import app.capture.ClosableImageReader;

public final class ImageProcessingUtil {
    public static CapturedImage convertJpegBytesToImage(ClosableImageReader imageReader, byte[] jpegBytes) {
        throw new UnsupportedOperationException();
    }
}
