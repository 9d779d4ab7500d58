/*
 * Stand-in for the platform's Bitmap.hasGainmap() (API 34) as the SDK's build outlined it, under the
 * name that build gave it; app/encoders/CompatHelper calls it.
 */
package app.image;

import android.graphics.Bitmap;

public final class BitmapFormats {
    public static boolean isUltraHdr(Bitmap bitmap) {
        return bitmap.hasGainmap();
    }
}
