/*
 * Stand-in for CameraX's ImageReaderProxys.createIsolatedReader (CameraX is not served), under the
 * name the SDK's build gave it; only the method that app/encoders/CompatHelper calls. Compile-only:
 * nothing runs it.
 */
package app.readers;

public final class ImageReaderFactory {
    public static Object newInstance(int width, int height, int format, int maxImages) {
        throw new UnsupportedOperationException();
    }
}
