package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

/**
 * The filters a calling app can set as the default for scanned pages: those of the filter screen.
 * value() is the engine's filter (ImageManager.EnFilter ordinal).
 */
@Keep
public enum ScanFilter {
    ORIGINAL(ImageManager.EnFilter.ORIGINAL),
    ILLUSTRATION(ImageManager.EnFilter.ILLUSTRATION),
    AUTO(ImageManager.EnFilter.AUTO),
    AUTO2(ImageManager.EnFilter.AUTO2),
    TEXT(ImageManager.EnFilter.TEXT),
    GRAY(ImageManager.EnFilter.GRAY),
    BLACKWHITE(ImageManager.EnFilter.SW);

    private final ImageManager.EnFilter filter;

    ScanFilter(ImageManager.EnFilter filter) {
        this.filter = filter;
    }

    public final int value() {
        return filter.ordinal();
    }
}
