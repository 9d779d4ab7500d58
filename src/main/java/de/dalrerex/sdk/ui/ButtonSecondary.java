/*
 * Material button whose text and icon take the configured colorPrimary, applied once after
 * construction by every constructor; its background and colorOnPrimary are left alone.
 */
package de.dalrerex.sdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ButtonSecondary extends MaterialButton {
   public ButtonSecondary(Context context) {
      super(context, null);
      this.init();
   }

   public ButtonSecondary(Context context, AttributeSet set) {
      super(context, set);
      this.init();
   }

   public ButtonSecondary(Context context, AttributeSet set, int defStyleAttr) {
      super(context, set, defStyleAttr);
      this.init();
   }

   private final void init() {
      DalrerexColor colorPrimary = ActivityDalrerex.Companion.getDocumentScannerConfiguration().getColorConfig().getColorPrimary();
      // Null keeps the theme's text and icon colors. The colorPrimary that fills ButtonPrimary's
      // background becomes this button's foreground, so one setting changes both styles.
      if (colorPrimary != null) {
         Context context = this.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "context");
         int color = UiHelpers.parseThemeColor(context, colorPrimary);
         this.setTextColor(color);
         this.setIconTint(ColorStateList.valueOf(color));
      }
   }
}
