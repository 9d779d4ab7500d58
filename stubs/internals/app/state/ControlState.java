/*
 * Stand-in for an unidentified CameraX internal that app/encoders/CompatHelper's empty camera
 * control takes (CameraX is not served), under the name the SDK's build gave it. Compile-only:
 * nothing runs it.
 */
package app.state;

public final class ControlState {
}
