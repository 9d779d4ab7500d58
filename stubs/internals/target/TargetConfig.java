/*
 * Stand-in for CameraX's TargetConfig (CameraX is not served), under the name the SDK's build gave
 * it; only the member that app/capture/CaptureUtils reads. Compile-only: nothing runs it.
 */
package target;

import impl.CaptureRequestItem;
import impl.ReadableConfig;

public abstract class TargetConfig extends ReadableConfig {
    public static CaptureRequestItem TARGET_NAME;
}
