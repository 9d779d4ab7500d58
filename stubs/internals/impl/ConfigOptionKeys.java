/*
 * Stand-in for CameraX's use case config option read with a default (likely the input dynamic range
 * option) (CameraX is not served), under the name the SDK's build gave it; only the members that
 * app/capture/CaptureUtils calls. Compile-only: nothing runs it.
 */
package impl;

public final class ConfigOptionKeys {
    public static CaptureRequestItem EXTENDED_CONFIG;
}
