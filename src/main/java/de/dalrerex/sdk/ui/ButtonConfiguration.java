/*
 * Builds the default title and icon for each button of the edit, crop, scan and confirmation
 * screens when an instance is created. The constructor fills the pre-made DalrerexButton objects
 * with strings read from the SDK's context and with drawable ids. After that the object only holds
 * them: getters hand out the live button objects, and setters replace them. Every setter throws on
 * null, which keeps each field non-null. The class is Serializable, and the constructor does not
 * run when an instance is deserialized, so a restored copy keeps the titles it was saved with and
 * needs no context.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;
import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.docutainsdkshowcase.R;

import java.io.Serializable;

/**
 * Default titles and icons for every button on the scanner screens. Each field starts as its own
 * DalrerexButton, so no getter returns null. Callers can edit one button in place or swap it for
 * another.
 */
@Keep
public final class ButtonConfiguration implements Serializable {
   /**
    * Filled once in the constructor from R.string.done and copied there into buttonEditFinish's
    * title. The copy is a plain string, so changing this field later through its setter leaves
    * that title unchanged.
    */
   private String buttonEditFinishDefaultText;
   /**
    * Field initializers run before the constructor body, so every setTitle and setIcon call below
    * acts on an object that already exists.
    */
   private DalrerexButton buttonEditRotate = new DalrerexButton();
   private DalrerexButton buttonEditCrop = new DalrerexButton();
   private DalrerexButton buttonEditFilter = new DalrerexButton();
   private DalrerexButton buttonEditArrange = new DalrerexButton();
   private DalrerexButton buttonEditRetake = new DalrerexButton();
   private DalrerexButton buttonEditDelete = new DalrerexButton();
   private DalrerexButton buttonEditFinish = new DalrerexButton();
   private DalrerexButton buttonCropExpand = new DalrerexButton();
   private DalrerexButton buttonCropSnap = new DalrerexButton();
   private DalrerexButton buttonCropFinish = new DalrerexButton();
   private DalrerexButton buttonScanAutoCaptureOn = new DalrerexButton();
   private DalrerexButton buttonScanAutoCaptureOff = new DalrerexButton();
   private DalrerexButton buttonScanTorch = new DalrerexButton();
   private DalrerexButton buttonScanCapture = new DalrerexButton();
   private DalrerexButton buttonScanFinish = new DalrerexButton();
   private DalrerexButton buttonConfirmationFinish = new DalrerexButton();
   private DalrerexButton buttonEditAddPage = new DalrerexButton();
   private DalrerexButton buttonScanImport = new DalrerexButton();

   /**
    * Every string is read through DalrerexSDK.INSTANCE's context, so that context must be set
    * before this object is built. Any title or icon not set here stays null.
    */
   public ButtonConfiguration() {
      DalrerexSDK sdk = DalrerexSDK.INSTANCE;
      String defaultText = sdk.getContext().getString(R.string.done);
      // Throws if getString returned null, so the default text is non-null from the start.
      Intrinsics.checkNotNullExpressionValue(defaultText, "DalrerexSDK.context.getString(R.string.done)");
      this.buttonEditFinishDefaultText = defaultText;
      // setIcon boxes each drawable id to Integer and would store null for an id of 0.
      this.buttonEditRotate.setTitle(sdk.getContext().getString(R.string.rotate));
      this.buttonEditRotate.setIcon(R.drawable.ic_baseline_rotate_right_24);
      this.buttonEditCrop.setTitle(sdk.getContext().getString(R.string.crop));
      this.buttonEditCrop.setIcon(R.drawable.ic_baseline_crop_24);
      this.buttonEditFilter.setTitle(sdk.getContext().getString(R.string.filter));
      this.buttonEditFilter.setIcon(R.drawable.ic_baseline_tune_24);
      this.buttonEditArrange.setTitle(sdk.getContext().getString(R.string.arrange));
      this.buttonEditArrange.setIcon(R.drawable.ic_baseline_order_pages_24);
      this.buttonEditRetake.setTitle(sdk.getContext().getString(R.string.retake));
      this.buttonEditRetake.setIcon(R.drawable.baseline_redo_24);
      // The delete button gets a title and no icon. The crop buttons and the capture button below
      // get only icons, and the two auto-capture buttons only titles, so their other part stays
      // null and reaches callers as null through getTitle or getIcon.
      this.buttonEditDelete.setTitle(sdk.getContext().getString(R.string.delete));
      // Reuses the text already read into the field instead of a second lookup, so with the
      // default setup this title equals buttonEditFinishDefaultText.
      this.buttonEditFinish.setTitle(this.buttonEditFinishDefaultText);
      this.buttonCropExpand.setIcon(R.drawable.ic_baseline_zoom_out_map_24);
      this.buttonCropSnap.setIcon(R.drawable.ic_baseline_crop_free_24);
      this.buttonCropFinish.setIcon(R.drawable.ic_baseline_done_24);
      this.buttonScanAutoCaptureOn.setTitle(sdk.getContext().getString(R.string.menu_item_capture_auto));
      this.buttonScanAutoCaptureOff.setTitle(sdk.getContext().getString(R.string.menu_item_capture_manual));
      this.buttonScanTorch.setTitle(sdk.getContext().getString(R.string.light));
      this.buttonScanTorch.setIcon(R.drawable.ic_baseline_torch_24);
      this.buttonScanCapture.setIcon(R.drawable.ic_baseline_photo_camera_24);
      // The scan and confirmation finish buttons each read R.string.done again. They show the same
      // text as the edit finish button but are separate button objects.
      this.buttonScanFinish.setTitle(sdk.getContext().getString(R.string.done));
      this.buttonConfirmationFinish.setTitle(sdk.getContext().getString(R.string.done));
      this.buttonEditAddPage.setTitle(sdk.getContext().getString(R.string.add));
      this.buttonEditAddPage.setIcon(R.drawable.baseline_add_circle_outline_24);
      this.buttonScanImport.setTitle(sdk.getContext().getString(R.string.import_title));
      this.buttonScanImport.setIcon(R.drawable.baseline_folder_24);
   }

   /**
    * Returns the stored object itself, so calling setTitle or setIcon on the result changes this
    * configuration; the same holds for every button getter below.
    */
   public final DalrerexButton getButtonConfirmationFinish() {
      return this.buttonConfirmationFinish;
   }

   public final DalrerexButton getButtonCropExpand() {
      return this.buttonCropExpand;
   }

   public final DalrerexButton getButtonCropFinish() {
      return this.buttonCropFinish;
   }

   public final DalrerexButton getButtonCropSnap() {
      return this.buttonCropSnap;
   }

   public final DalrerexButton getButtonEditAddPage() {
      return this.buttonEditAddPage;
   }

   public final DalrerexButton getButtonEditArrange() {
      return this.buttonEditArrange;
   }

   public final DalrerexButton getButtonEditCrop() {
      return this.buttonEditCrop;
   }

   public final DalrerexButton getButtonEditDelete() {
      return this.buttonEditDelete;
   }

   public final DalrerexButton getButtonEditFilter() {
      return this.buttonEditFilter;
   }

   public final DalrerexButton getButtonEditFinish() {
      return this.buttonEditFinish;
   }

   /**
    * This getter and its setter carry the $Dalrerex_SDK_UI_release suffix, and Java callers must
    * use these exact names.
    */
   public final String getButtonEditFinishDefaultText$Dalrerex_SDK_UI_release() {
      return this.buttonEditFinishDefaultText;
   }

   public final DalrerexButton getButtonEditRetake() {
      return this.buttonEditRetake;
   }

   public final DalrerexButton getButtonEditRotate() {
      return this.buttonEditRotate;
   }

   public final DalrerexButton getButtonScanAutoCaptureOff() {
      return this.buttonScanAutoCaptureOff;
   }

   public final DalrerexButton getButtonScanAutoCaptureOn() {
      return this.buttonScanAutoCaptureOn;
   }

   public final DalrerexButton getButtonScanCapture() {
      return this.buttonScanCapture;
   }

   public final DalrerexButton getButtonScanFinish() {
      return this.buttonScanFinish;
   }

   public final DalrerexButton getButtonScanImport() {
      return this.buttonScanImport;
   }

   public final DalrerexButton getButtonScanTorch() {
      return this.buttonScanTorch;
   }

   /**
    * The check throws on null before the field is assigned, so a failed call leaves the old button
    * in place. The argument is stored as given, so one button passed to two setters is shared, and
    * an edit to it shows in both.
    */
   public final void setButtonConfirmationFinish(DalrerexButton buttonConfirmationFinish) {
      Intrinsics.checkNotNullParameter(buttonConfirmationFinish, "<set-?>");
      this.buttonConfirmationFinish = buttonConfirmationFinish;
   }

   public final void setButtonCropExpand(DalrerexButton buttonCropExpand) {
      Intrinsics.checkNotNullParameter(buttonCropExpand, "<set-?>");
      this.buttonCropExpand = buttonCropExpand;
   }

   public final void setButtonCropFinish(DalrerexButton buttonCropFinish) {
      Intrinsics.checkNotNullParameter(buttonCropFinish, "<set-?>");
      this.buttonCropFinish = buttonCropFinish;
   }

   public final void setButtonCropSnap(DalrerexButton buttonCropSnap) {
      Intrinsics.checkNotNullParameter(buttonCropSnap, "<set-?>");
      this.buttonCropSnap = buttonCropSnap;
   }

   public final void setButtonEditAddPage(DalrerexButton buttonEditAddPage) {
      Intrinsics.checkNotNullParameter(buttonEditAddPage, "<set-?>");
      this.buttonEditAddPage = buttonEditAddPage;
   }

   public final void setButtonEditArrange(DalrerexButton buttonEditArrange) {
      Intrinsics.checkNotNullParameter(buttonEditArrange, "<set-?>");
      this.buttonEditArrange = buttonEditArrange;
   }

   public final void setButtonEditCrop(DalrerexButton buttonEditCrop) {
      Intrinsics.checkNotNullParameter(buttonEditCrop, "<set-?>");
      this.buttonEditCrop = buttonEditCrop;
   }

   public final void setButtonEditDelete(DalrerexButton buttonEditDelete) {
      Intrinsics.checkNotNullParameter(buttonEditDelete, "<set-?>");
      this.buttonEditDelete = buttonEditDelete;
   }

   public final void setButtonEditFilter(DalrerexButton buttonEditFilter) {
      Intrinsics.checkNotNullParameter(buttonEditFilter, "<set-?>");
      this.buttonEditFilter = buttonEditFilter;
   }

   /**
    * Replacing this button does not touch buttonEditFinishDefaultText, so the two can differ
    * afterwards.
    */
   public final void setButtonEditFinish(DalrerexButton buttonEditFinish) {
      Intrinsics.checkNotNullParameter(buttonEditFinish, "<set-?>");
      this.buttonEditFinish = buttonEditFinish;
   }

   /**
    * Replaces only the stored string; buttonEditFinish keeps the title the constructor gave it
    * unless that button is edited or replaced too.
    */
   public final void setButtonEditFinishDefaultText$Dalrerex_SDK_UI_release(String buttonEditFinishDefaultText) {
      Intrinsics.checkNotNullParameter(buttonEditFinishDefaultText, "<set-?>");
      this.buttonEditFinishDefaultText = buttonEditFinishDefaultText;
   }

   public final void setButtonEditRetake(DalrerexButton buttonEditRetake) {
      Intrinsics.checkNotNullParameter(buttonEditRetake, "<set-?>");
      this.buttonEditRetake = buttonEditRetake;
   }

   public final void setButtonEditRotate(DalrerexButton buttonEditRotate) {
      Intrinsics.checkNotNullParameter(buttonEditRotate, "<set-?>");
      this.buttonEditRotate = buttonEditRotate;
   }

   public final void setButtonScanAutoCaptureOff(DalrerexButton buttonScanAutoCaptureOff) {
      Intrinsics.checkNotNullParameter(buttonScanAutoCaptureOff, "<set-?>");
      this.buttonScanAutoCaptureOff = buttonScanAutoCaptureOff;
   }

   public final void setButtonScanAutoCaptureOn(DalrerexButton buttonScanAutoCaptureOn) {
      Intrinsics.checkNotNullParameter(buttonScanAutoCaptureOn, "<set-?>");
      this.buttonScanAutoCaptureOn = buttonScanAutoCaptureOn;
   }

   public final void setButtonScanCapture(DalrerexButton buttonScanCapture) {
      Intrinsics.checkNotNullParameter(buttonScanCapture, "<set-?>");
      this.buttonScanCapture = buttonScanCapture;
   }

   public final void setButtonScanFinish(DalrerexButton buttonScanFinish) {
      Intrinsics.checkNotNullParameter(buttonScanFinish, "<set-?>");
      this.buttonScanFinish = buttonScanFinish;
   }

   public final void setButtonScanImport(DalrerexButton buttonScanImport) {
      Intrinsics.checkNotNullParameter(buttonScanImport, "<set-?>");
      this.buttonScanImport = buttonScanImport;
   }

   public final void setButtonScanTorch(DalrerexButton buttonScanTorch) {
      Intrinsics.checkNotNullParameter(buttonScanTorch, "<set-?>");
      this.buttonScanTorch = buttonScanTorch;
   }
}
