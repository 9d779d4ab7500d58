/*
 * Stand-in for CameraX's SafeCloseImageReaderProxy (CameraX is not served), under the name the
 * SDK's build gave it; only the members that app/encoders/CompatHelper calls. Compile-only: nothing
 * runs it.
 */
package app.capture;

public final class ClosableImageReader {
    public ClosableImageReader(Object imageReader) {
        throw new UnsupportedOperationException();
    }

    public void safeClose() {
        throw new UnsupportedOperationException();
    }
}
