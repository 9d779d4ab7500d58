/*
 * Stand-in for CameraX's ResolutionFilter (CameraX is not served), under the name the SDK's build
 * gave it; only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs it.
 */
package capture;

public interface ResolutionFilter {
}
