/*
 * Stand-in for CameraX's InitializationException (CameraX is not served), under the name the SDK's
 * build gave it; only the constructor that app/factory/ClientFactory calls. Compile-only: nothing
 * runs it.
 */
package app.capture;

public class CreationException extends Exception {
    public CreationException(Throwable cause) {
        super(cause);
    }
}
