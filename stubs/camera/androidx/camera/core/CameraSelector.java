/*
 * Stand-in for CameraX's CameraSelector (androidx.camera.core, not served here): picks the cameras
 * that face the wanted way.
 */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        List<CameraInfo> result = new ArrayList<>();
        for (CameraInfo info : cameraInfos) {
            if (info.getLensFacing() == lensFacing) {
                result.add(info);
            }
        }
        return result;
    }
}
