/*
 * Stand-in for an internal camera-state holder of the SDK's build, under the name that build gave
 * it: InsetsHandler's merged lambdas wrap a StateSource in it, and the CameraX copies in UiTaskRunner,
 * TaskRunnable, SurfaceReleaseListener and SurfaceSnapshotProcessor (DefaultSurfaceProcessor's state),
 * which nothing starts, use it. Only the members that are called.
 */
package app.ui.tasks;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.concurrent.Executor;

import app.capture.StateSource;

public final class ToggleState implements SurfaceTexture.OnFrameAvailableListener {
    public final StateSource source;
    public int count;
    public SurfaceHolder holder;
    public Executor callbacks;
    public Handler handler;
    public boolean enabled;

    public ToggleState(StateSource source) {
        this.source = source;
    }

    public void release() {
    }

    public void submit(Object task, Object onFailure) {
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
