/*
 * Stand-in for CameraX's SessionConfig.Builder (CameraX is not served), under the name the SDK's
 * build gave it; app/encoders/CompatHelper only names the type. Compile-only: nothing runs it.
 */
package app.camera;

public final class SessionSettings {
}
