/*
 * Serializable pair of a title and an icon; the icon is a drawable id kept as Integer so that null
 * can mean none.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import de.dalrerex.sdk.DalrerexSDK;

import java.io.Serializable;

@Keep
public final class DalrerexButton implements Serializable {
   private Integer icon;
   private String title;

   /**
    * Resolves the title through DalrerexSDK's context at once, so that context must be set first.
    * The icon goes through setIcon, so an id of 0 is stored as null.
    */
   public DalrerexButton(int titleRes, int iconRes) {
      this();
      this.title = DalrerexSDK.INSTANCE.getContext().getString(titleRes);
      this.setIcon(iconRes);
   }

   public DalrerexButton(String title, int iconRes) {
      this();
      this.title = title;
      this.setIcon(iconRes);
   }

   public DalrerexButton() {
   }

   public final Integer getIcon() {
      return this.icon;
   }

   public final String getTitle() {
      return this.title;
   }

   // A resource id of 0 means no icon.
   public final void setIcon(Integer icon) {
      Integer value = icon;
      if (icon != null) {
         if (icon == 0) {
            value = null;
         }
      }

      this.icon = value;
   }

   public final void setTitle(String title) {
      this.title = title;
   }
}
