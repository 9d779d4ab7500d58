/*
 * Stand-in for the CameraX value that CaptureUtils reads from a use case config with a default
 * (likely DynamicRange; CameraX is not served), under the name the SDK's build gave it; only the
 * member that app/capture/CaptureUtils reads. Compile-only: nothing runs it.
 */
package app.capture;

public final class ExtendedConfig {
    public static ExtendedConfig DEFAULT_INSTANCE;
}
