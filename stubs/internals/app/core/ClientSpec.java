/*
 * Stand-in for the camera manager object CameraX hands to its surface manager provider (CameraX is
 * not served), under the name the SDK's build gave it; app/factory/ClientFactory passes it on.
 * Compile-only: nothing runs it.
 */
package app.core;

public interface ClientSpec {
}
