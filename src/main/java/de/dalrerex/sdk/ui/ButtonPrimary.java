/*
 * Material button that recolors itself from the color configuration held by
 * ActivityDalrerex.Companion, right after the base constructor runs. colorPrimary tints the
 * background, and colorOnPrimary colors the text and the icon. All three constructors call the
 * same init, so inflated buttons and buttons built in code behave alike.
 */
package de.dalrerex.sdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ButtonPrimary extends MaterialButton {
   public ButtonPrimary(Context context) {
      super(context, null);
      this.init();
   }

   public ButtonPrimary(Context context, AttributeSet set) {
      super(context, set);
      this.init();
   }

   public ButtonPrimary(Context context, AttributeSet set, int defStyleAttr) {
      super(context, set, defStyleAttr);
      this.init();
   }

   /**
    * Colors are read once here, so changing the configuration later does not recolor an existing
    * button. A null color skips its step and leaves whatever the theme or layout set.
    */
   private final void init() {
      ActivityDalrerex.Companion companion = ActivityDalrerex.Companion;
      DalrerexColor color = companion.getDocumentScannerConfiguration().getColorConfig().getColorPrimary();
      int onPrimaryColor;
      if (color != null) {
         Context context = this.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "context");
         this.setBackgroundTintList(ColorStateList.valueOf(UiHelpers.parseThemeColor(context, color)));
      }

      color = companion.getDocumentScannerConfiguration().getColorConfig().getColorOnPrimary();
      if (color != null) {
         Context context = this.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "context");
         onPrimaryColor = UiHelpers.parseThemeColor(context, color);
         this.setTextColor(onPrimaryColor);
         this.setIconTint(ColorStateList.valueOf(onPrimaryColor));
      }
   }
}
