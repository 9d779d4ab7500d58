package de.dalrerex.sdk.ui;

import android.content.res.Resources;
import android.graphics.Point;

import androidx.annotation.Keep;

/**
 * Its methods are static, for the Kotlin callers that call them on the class.
 */
@Keep
public final class Helper {
   public static final Helper INSTANCE = new Helper();

   private Helper() {
   }

   public static int dpToPx(int dp) {
      // Multiplying first keeps integer math from rounding small values to zero, but the result is
      // still cut down. At 420 dpi, 10 dp gives 4200 / 160 = 26 px (26.25 truncated).
      return dp * Resources.getSystem().getDisplayMetrics().densityDpi / 160;
   }

   public static boolean pointIsEmpty(Point p) {
      // A real point at the origin also counts as empty.
      return p.x == 0 && p.y == 0;
   }

   public static double pxToDp(double px) {
      // The inverse of dpToPx, without truncation. At 420 dpi, 26 px gives 26 / 2.625 ≈ 9.9 dp.
      return px / ((double)Resources.getSystem().getDisplayMetrics().densityDpi / 160.0D);
   }
}
