/*
 * Holds twelve optional colors for the bars, the scan buttons, the scan polygon and the primary
 * and secondary roles, with plain getters and setters and no defaults or checks. ButtonPrimary and
 * ButtonSecondary read colorPrimary, and ButtonPrimary also reads colorOnPrimary, in their
 * constructors through ActivityDalrerex's scanner configuration.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Optional color overrides, all null until set. ButtonPrimary and ButtonSecondary treat a null
 * colorPrimary or colorOnPrimary as "keep the theme color". The class is Serializable, so any
 * DalrerexColor stored here must serialize too.
 */
@Keep
public final class ColorConfiguration implements Serializable {
   private DalrerexColor colorBottomBarBackground;
   private DalrerexColor colorBottomBarForeground;
   private DalrerexColor colorOnPrimary;
   private DalrerexColor colorOnSecondary;
   private DalrerexColor colorPrimary;
   private DalrerexColor colorScanButtonsForeground;
   private DalrerexColor colorScanButtonsLayoutBackground;
   private DalrerexColor colorScanPolygon;
   private DalrerexColor colorSecondary;
   private DalrerexColor colorTopBarBackground;
   private DalrerexColor colorTopBarForeground;
   private DalrerexColor colorTopBarTitle;

   public final DalrerexColor getColorBottomBarBackground() {
      return this.colorBottomBarBackground;
   }

   public final DalrerexColor getColorBottomBarForeground() {
      return this.colorBottomBarForeground;
   }

   public final DalrerexColor getColorOnPrimary() {
      return this.colorOnPrimary;
   }

   public final DalrerexColor getColorOnSecondary() {
      return this.colorOnSecondary;
   }

   public final DalrerexColor getColorPrimary() {
      return this.colorPrimary;
   }

   public final DalrerexColor getColorScanButtonsForeground() {
      return this.colorScanButtonsForeground;
   }

   public final DalrerexColor getColorScanButtonsLayoutBackground() {
      return this.colorScanButtonsLayoutBackground;
   }

   public final DalrerexColor getColorScanPolygon() {
      return this.colorScanPolygon;
   }

   public final DalrerexColor getColorSecondary() {
      return this.colorSecondary;
   }

   public final DalrerexColor getColorTopBarBackground() {
      return this.colorTopBarBackground;
   }

   public final DalrerexColor getColorTopBarForeground() {
      return this.colorTopBarForeground;
   }

   public final DalrerexColor getColorTopBarTitle() {
      return this.colorTopBarTitle;
   }

   /**
    * Setters here accept null, unlike the ButtonConfiguration setters, so passing null returns a
    * color to its unset state.
    */
   public final void setColorBottomBarBackground(DalrerexColor colorBottomBarBackground) {
      this.colorBottomBarBackground = colorBottomBarBackground;
   }

   public final void setColorBottomBarForeground(DalrerexColor colorBottomBarForeground) {
      this.colorBottomBarForeground = colorBottomBarForeground;
   }

   /**
    * ButtonPrimary uses this for its text and icon tint; a value set after a button is built does
    * not reach that button.
    */
   public final void setColorOnPrimary(DalrerexColor colorOnPrimary) {
      this.colorOnPrimary = colorOnPrimary;
   }

   public final void setColorOnSecondary(DalrerexColor colorOnSecondary) {
      this.colorOnSecondary = colorOnSecondary;
   }

   /**
    * ButtonPrimary reads this as its background tint and ButtonSecondary as its text and icon
    * color, so setting it restyles both kinds of button built afterwards.
    */
   public final void setColorPrimary(DalrerexColor colorPrimary) {
      this.colorPrimary = colorPrimary;
   }

   public final void setColorScanButtonsForeground(DalrerexColor colorScanButtonsForeground) {
      this.colorScanButtonsForeground = colorScanButtonsForeground;
   }

   public final void setColorScanButtonsLayoutBackground(DalrerexColor colorScanButtonsLayoutBackground) {
      this.colorScanButtonsLayoutBackground = colorScanButtonsLayoutBackground;
   }

   public final void setColorScanPolygon(DalrerexColor colorScanPolygon) {
      this.colorScanPolygon = colorScanPolygon;
   }

   /**
    * colorSecondary and colorOnSecondary are stored apart from the primary pair, and setting one
    * color of a pair does not set the other.
    */
   public final void setColorSecondary(DalrerexColor colorSecondary) {
      this.colorSecondary = colorSecondary;
   }

   public final void setColorTopBarBackground(DalrerexColor colorTopBarBackground) {
      this.colorTopBarBackground = colorTopBarBackground;
   }

   public final void setColorTopBarForeground(DalrerexColor colorTopBarForeground) {
      this.colorTopBarForeground = colorTopBarForeground;
   }

   /**
    * colorTopBarTitle is a field of its own beside colorTopBarForeground, so each one must be set
    * separately.
    */
   public final void setColorTopBarTitle(DalrerexColor colorTopBarTitle) {
      this.colorTopBarTitle = colorTopBarTitle;
   }
}
