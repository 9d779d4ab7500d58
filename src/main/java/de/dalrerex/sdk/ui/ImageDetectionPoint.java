package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

/**
 * A corner of a detected document, in pixels of the image the engine works on. The engine fills
 * it through setValue.
 */
@Keep
public final class ImageDetectionPoint {
    public int x;
    public int y;

    public final void setValue(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
