/*
 * Singleton that computes an import size for an image.
 */
package de.dalrerex.sdk.dataextraction;

import android.util.Size;

import androidx.annotation.Keep;

@Keep
public final class ImportHelper {
    private static final double mWantedSize = 3508.0;
    public static final ImportHelper INSTANCE = new ImportHelper();

    private ImportHelper() {
    }

    public final Size scaleSizeToImportSize(int width, int height) {
        // Scales so the longer side becomes 3508. For 1000x500 the scale is 3.508, giving
        // 3508x1754; the casts truncate, and smaller images are enlarged.
        double scale = mWantedSize / Math.max(width, height);
        int newWidth = (int) (width * scale);
        int newHeight = (int) (height * scale);
        return new Size(newWidth, newHeight);
    }
}
