/*
 * Stand-in for CameraX's ResolutionSelector (CameraX is not served), under the name the SDK's build
 * gave it; only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs it.
 */
package resolution;

import capture.ResolutionFilter;
import ratio.AspectRatioStrategy;

public final class ResolutionInfo {
    public AspectRatioStrategy aspectRatioStrategy;
    public ResolutionStrategy resolutionStrategy;
    public ResolutionFilter resolutionFilter;
    public int allowedMode;

    public ResolutionInfo(AspectRatioStrategy aspectRatioStrategy, ResolutionStrategy resolutionStrategy,
            ResolutionFilter resolutionFilter, int allowedMode) {
        throw new UnsupportedOperationException();
    }
}
