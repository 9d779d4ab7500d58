/*
 * Stand-in for CameraX's ExifData.Builder (CameraX is not served), under the name the SDK's build
 * gave it; only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs it.
 */
package util;

import java.util.ArrayList;

public final class ExifBuilder {
    public ArrayList attributes;

    public void setAttribute(String tag, String value, ArrayList attributes) {
        throw new UnsupportedOperationException();
    }
}
