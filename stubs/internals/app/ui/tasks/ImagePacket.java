/*
 * Stand-in for CameraX's processing Packet (CameraX is not served), under the name the SDK's build
 * gave it; only the members that app/encoders/CompatHelper uses. Compile-only: nothing runs it.
 */
package app.ui.tasks;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import app.capture.CapturedImage;
import app.metadata.ExifData;

public final class ImagePacket {
    public Object data;
    public ExifData exif;
    public Size size;
    public Rect cropRect;
    public int rotationDegrees;
    public Matrix transform;
    public Object captureInfo;

    public static ImagePacket fromBytes(byte[] data, ExifData exif, int format, Size size, Rect cropRect, int rotationDegrees, Matrix transform, Object captureInfo) {
        throw new UnsupportedOperationException();
    }

    public static ImagePacket fromImage(CapturedImage data, ExifData exif, Size size, Rect cropRect, int rotationDegrees, Matrix transform, Object captureInfo) {
        throw new UnsupportedOperationException();
    }
}
