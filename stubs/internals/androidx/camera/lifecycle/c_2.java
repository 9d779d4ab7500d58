package androidx.camera.lifecycle;

import android.content.Context;

import app.capture.CameraRuntime;

/**
 * Compile-only stand-in for the internals of CameraX's ProcessCameraProvider under the name the
 * SDK's build gave it, for the CameraX lambda copied into app.ui.TaskLambda (mode 1): the shared
 * instance and the two fields that copy fills. CameraX is not served.
 */
public final class c_2 {
    public static final c_2 h = new c_2();
    public CameraRuntime e;
    public Context f;
}
