/*
 * Serializable content holder for a title, a repeat-scan button and a list of items. The four
 * default items are built once when the class loads, and the title and button text are read from
 * the SDK's context in the constructor.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.List;

@Keep
public final class EmptyResultScreen implements Serializable {
   public static final EmptyResultScreen.Companion Companion;
   private static final List<DalrerexListItem> defaultItems;
   private List<DalrerexListItem> items;
   private DalrerexButton repeatButton;
   private String title;

   static {
      Companion = new EmptyResultScreen.Companion((DefaultConstructorMarker)null);
      // Kotlin's listOf gives a list that is not meant to be changed, and this one object is every
      // new instance's items until setItems replaces it.
      defaultItems = CollectionsKt.listOf(new DalrerexListItem[]{new DalrerexListItem(R.drawable.photopayment_light_hint, R.string.scantip_1_title, R.string.scantip_1_message), new DalrerexListItem(R.drawable.photopayment_flat_hint, R.string.scantip_2_title, R.string.scantip_2_message), new DalrerexListItem(R.drawable.photopayment_doc_detection_hint, R.string.scantip_3_title, R.string.scantip_3_message), new DalrerexListItem(R.drawable.photopayment_multidoc_hint, R.string.scantip_4_title, R.string.scantip_4_message)});
   }

   /**
    * DalrerexSDK's context must already be set, because both strings are read from it.
    */
   public EmptyResultScreen() {
      this.items = defaultItems;
      DalrerexSDK sdk = DalrerexSDK.INSTANCE;
      this.title = sdk.getContext().getString(R.string.empty_result_screen_title);
      this.repeatButton = new DalrerexButton();
      this.repeatButton.setTitle(sdk.getContext().getString(R.string.repeat_scan));
   }

   /**
    * Same list as Companion.getDefaultItems(), reachable from Java as a static call on the class.
    */
   public static final List<DalrerexListItem> getDefaultItems() {
      return Companion.getDefaultItems();
   }

   public final List<DalrerexListItem> getItems() {
      return this.items;
   }

   public final DalrerexButton getRepeatButton() {
      return this.repeatButton;
   }

   public final String getTitle() {
      return this.title;
   }

   /**
    * Accepts null, unlike setRepeatButton, which throws on null and leaves the old button in
    * place.
    */
   public final void setItems(List<DalrerexListItem> items) {
      this.items = items;
   }

   public final void setRepeatButton(DalrerexButton repeatButton) {
      Intrinsics.checkNotNullParameter(repeatButton, "<set-?>");
      this.repeatButton = repeatButton;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   @Keep
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Empty body; calling it does nothing.
       */
      public static void getDefaultItems$annotations() {
      }

      public final List<DalrerexListItem> getDefaultItems() {
         return EmptyResultScreen.defaultItems;
      }
   }
}
