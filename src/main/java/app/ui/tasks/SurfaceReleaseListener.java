package app.ui.tasks;

import app.capture.CaptureResult;
import app.capture.SurfaceRequest;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import callback.ResultCallback;

// Called once the surface request is done with the surface: clears the request's
// cached values, releases the texture and surface, and lets the owner clean up.
public final class SurfaceReleaseListener implements ResultCallback {
    public final ToggleState owner;
    public final SurfaceRequest request;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaseListener(ToggleState a, SurfaceRequest b, SurfaceTexture c, Surface d) {
        this.owner = a;
        this.request = b;
        this.texture = c;
        this.surface = d;
    }

    @Override // callback.ResultCallback
    public final void onResult(Object obj) {
        ToggleState a = this.owner;
        SurfaceRequest b = this.request;
        SurfaceTexture c = this.texture;
        Surface d = this.surface;
        CaptureResult result = (CaptureResult) obj;
        // Both cached values are cleared under the request's lock, so anyone holding it sees them
        // cleared together.
        synchronized (b.lock) {
            b.cachedSurface = null;
            b.cachedCallbacks = null;
        }
        // The listener is removed before release, so no frame callback arrives for a released
        // texture.
        c.setOnFrameAvailableListener(null);
        c.release();
        d.release();
        // Balances the increment made when the surface was provided.
        a.count--;
        a.release();
    }
}
