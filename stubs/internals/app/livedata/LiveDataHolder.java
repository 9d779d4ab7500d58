/*
 * Stand-in for CameraX's Camera2DeviceSurfaceManager (CameraX is not served), under the name the
 * SDK's build gave it; only the constructor that app/factory/ClientFactory calls. Compile-only:
 * nothing runs it.
 */
package app.livedata;

import android.content.Context;

import app.capture.InternalException;
import app.core.ClientSpec;

import java.util.LinkedHashSet;

public class LiveDataHolder {
    public LiveDataHolder(Context context, ClientSpec cameraManager, LinkedHashSet cameraIds) throws InternalException {
        throw new UnsupportedOperationException();
    }
}
