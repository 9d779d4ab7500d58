/*
 * Stand-in for the camera device behind CameraX (this machine has none): the camera "sees" the image
 * file named by the system property camera.image. The other stand-in classes take their preview,
 * analysis frames and captured JPEGs from here. Not a CameraX class.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;

public final class CameraStandIn {
    /** The setting that names the image file the camera sees. */
    public static final String IMAGE_PROPERTY = "camera.image";

    private CameraStandIn() {
    }

    /** The file the camera sees, or null when the setting names none. */
    public static File imageFile() {
        String path = System.getProperty(IMAGE_PROPERTY);
        return path == null || path.isEmpty() ? null : new File(path);
    }

    /** The scene as the sensor sees it: landscape, turned 90 degrees from a portrait picture. */
    public static Bitmap sensorImage() {
        File file = imageFile();
        if (file == null || !file.isFile()) {
            return null;
        }
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        if (image == null || image.getWidth() >= image.getHeight()) {
            return image;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

    /** The rotation that turns a sensor image upright, as CameraX reports it. */
    public static int rotationDegrees() {
        File file = imageFile();
        Bitmap seen = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        return seen != null && seen.getWidth() < seen.getHeight() ? 90 : 0;
    }

    /** The sensor image as JPEG bytes. */
    public static byte[] jpeg(Bitmap sensorImage) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sensorImage.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** The sensor image scaled to width x height, as RGBA bytes (4 a pixel, rows without padding). */
    public static ByteBuffer rgba(Bitmap sensorImage, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(sensorImage, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer buffer = ByteBuffer.allocateDirect(4 * width * height);
        for (int pixel : pixels) {
            buffer.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >>> 24));
        }
        buffer.rewind();
        return buffer;
    }
}
