/*
 * Stand-in for CameraX's ImageInfo (androidx.camera.core, not served here): the rotation and time of
 * a stand-in camera image.
 */
package androidx.camera.core;

public interface ImageInfo {
    long getTimestamp();

    int getRotationDegrees();
}
