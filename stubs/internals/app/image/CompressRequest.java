/*
 * Stand-in for CameraX's Bitmap2JpegBytes.In (CameraX is not served), under the name the SDK's
 * build gave it; only the fields that app/encoders/CompatHelper reads. Compile-only: nothing runs
 * it.
 */
package app.image;

import app.ui.tasks.ImagePacket;

public final class CompressRequest {
    public ImagePacket packet;
    public int quality;
}
