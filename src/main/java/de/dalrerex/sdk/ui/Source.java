/*
 * Five constants: CAMERA, IMAGE, GALLERY, GALLERY_MULTIPLE, CAMERA_IMPORT, whose ordinals follow
 * declaration order.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

@Keep
public enum Source {
    CAMERA, IMAGE, GALLERY, GALLERY_MULTIPLE, CAMERA_IMPORT
}
