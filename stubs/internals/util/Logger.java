/*
 * Stand-in for CameraX's Logger (CameraX is not served), under the name the SDK's build gave it;
 * only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs it.
 */
package util;

public final class Logger {
    public static void w(String tag, String message) {
        throw new UnsupportedOperationException();
    }
}
