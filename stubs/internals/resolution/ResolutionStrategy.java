/*
 * Stand-in for CameraX's ResolutionStrategy (CameraX is not served), under the name the SDK's build
 * gave it; only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs it.
 */
package resolution;

public final class ResolutionStrategy {
}
