/*
 * Stand-in for CameraX's CameraUnavailableException (CameraX is not served), under the name the
 * SDK's build gave it; app/factory/ClientFactory catches it. Compile-only: nothing runs it.
 */
package app.capture;

public class InternalException extends Exception {
}
