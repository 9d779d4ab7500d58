/*
 * Stand-in for CameraX's ReadableConfig with the options of its use case configs (CameraX is not
 * served), under the name the SDK's build gave it; only the members that app/capture/CaptureUtils
 * calls. Compile-only: nothing runs it.
 */
package impl;

public abstract class ReadableConfig {
    public static CaptureRequestItem USE_CASE_CONFIG;
    public static CaptureRequestItem TARGET_ROTATION;
    public static CaptureRequestItem SURFACE_FORMAT;
    public static CaptureRequestItem IMAGE_QUEUE_DEPTH;
    public static CaptureRequestItem FLAG_OPTION;
    public static CaptureRequestItem SWITCH_OPTION;

    public abstract Object getAny(CaptureRequestItem option);

    public abstract Object retrieve(CaptureRequestItem option, Object defaultValue);
}
