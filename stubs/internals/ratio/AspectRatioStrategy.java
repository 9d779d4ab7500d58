/*
 * Stand-in for CameraX's AspectRatioStrategy (CameraX is not served), under the name the SDK's
 * build gave it; only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs
 * it.
 */
package ratio;

public final class AspectRatioStrategy {
}
