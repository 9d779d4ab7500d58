/*
 * Stand-in for CameraX's Exif (CameraX is not served), under the name the SDK's build gave it;
 * app/encoders/CompatHelper only passes it on. Compile-only: nothing runs it.
 */
package app.metadata;

public final class ExifData {
}
