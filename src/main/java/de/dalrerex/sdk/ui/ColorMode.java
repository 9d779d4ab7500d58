/*
 * Mutable holder of four numbers named color mode, contrast, brightness and direction, all 0 until
 * set. The setters store any value without checks, and setValues writes all four in one call in
 * the order mode, contrast, brightness, direction. Unlike the configuration classes beside it, it
 * is not Serializable.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

@Keep
public final class ColorMode {
   private int mBrightness;
   private int mColorMode;
   private int mContrast;
   private byte mDirection;

   public final int getMBrightness() {
      return this.mBrightness;
   }

   public final int getMColorMode() {
      return this.mColorMode;
   }

   public final int getMContrast() {
      return this.mContrast;
   }

   public final byte getMDirection() {
      return this.mDirection;
   }

   public final void setMBrightness(int mBrightness) {
      this.mBrightness = mBrightness;
   }

   public final void setMColorMode(int mColorMode) {
      this.mColorMode = mColorMode;
   }

   public final void setMContrast(int mContrast) {
      this.mContrast = mContrast;
   }

   public final void setMDirection(byte mDirection) {
      this.mDirection = mDirection;
   }

   public final void setValues(int mColorMode, int mContrast, int mBrightness, byte mDirection) {
      this.mColorMode = mColorMode;
      this.mContrast = mContrast;
      this.mBrightness = mBrightness;
      this.mDirection = mDirection;
   }
}
