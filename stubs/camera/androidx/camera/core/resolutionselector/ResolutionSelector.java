/*
 * Stand-in for CameraX's ResolutionSelector (androidx.camera.core.resolutionselector, not served
 * here). The stand-in camera has one picture size, so the choice only travels along.
 */
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    public static final int PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION = 0;
    public static final int PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE = 1;

    private final ResolutionStrategy resolutionStrategy;
    private final int allowedResolutionMode;

    ResolutionSelector(ResolutionStrategy resolutionStrategy, int allowedResolutionMode) {
        this.resolutionStrategy = resolutionStrategy;
        this.allowedResolutionMode = allowedResolutionMode;
    }

    public ResolutionStrategy getResolutionStrategy() {
        return resolutionStrategy;
    }

    public int getAllowedResolutionMode() {
        return allowedResolutionMode;
    }

    /**
     * Only the strategy and the allowed mode can be set, whereas CameraX's builder also takes an
     * aspect ratio strategy and a resolution filter.
     */
    public static final class Builder {
        private ResolutionStrategy resolutionStrategy;
        private int allowedResolutionMode = PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION;

        public Builder setResolutionStrategy(ResolutionStrategy strategy) {
            resolutionStrategy = strategy;
            return this;
        }

        public Builder setAllowedResolutionMode(int mode) {
            allowedResolutionMode = mode;
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector(resolutionStrategy, allowedResolutionMode);
        }
    }
}
