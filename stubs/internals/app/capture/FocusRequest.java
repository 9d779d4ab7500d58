/*
 * Stand-in for CameraX's FocusMeteringAction as app/encoders/CompatHelper names it (CameraX is not
 * served), under the name the SDK's build gave it. Compile-only: nothing runs it.
 */
package app.capture;

public final class FocusRequest {
}
