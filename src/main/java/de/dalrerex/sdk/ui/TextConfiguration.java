/*
 * Serializable holder for the text sizes and texts of the scanner screens. The constructor fills
 * twelve of the sixteen strings from resources; the other four strings and all four sizes stay
 * null until their setters run. Each field has a plain getter and setter that store and return the
 * value unchanged.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.docutainsdkshowcase.R;

import java.io.Serializable;

@Keep
public final class TextConfiguration implements Serializable {
    /**
     * Sizes are boxed Float, so null is a possible value and is what the getters return until a
     * setter runs; no unit is given in this class.
     */
    private Float textSizeTitle;
    private Float textSizeTopToolbar;
    private Float textSizeBottomToolbar;
    private Float textSizeScanButtons;
    /**
     * textDocumentTitle, textTitleScanPage, textTitleCroppingPage and textTitleEditPage get no
     * value in the constructor and stay null until set.
     */
    private String textDocumentTitle;
    private String textTitleFilterPage;
    private String textTitleArrangementPage;
    private String textTitleConfirmationPage;
    private String textTitleScanPage;
    private String textTitleCroppingPage;
    private String textTitleEditPage;

    private String textFocusHint;
    private String textFirstPageHint;
    private String textLastPageHint;
    private String textOnePageHint;
    private String textScanProgress;

    private String textDeleteDialogCurrentPage;
    private String textDeleteDialogAllPages;
    private String textDeleteDialogCancel;
    /**
     * All sixteen string fields and four size fields are private and non-transient, so
     * serialization writes every value as it currently stands.
     */
    private String textTitleSylaTroPage;

    /**
     * Reads the default texts from string resources through the DalrerexSDK context, so that
     * context must already exist when this runs. Each string is resolved once, in the locale
     * active at construction; a later language change does not update it. Java deserialization
     * does not run this constructor, so a deserialized copy keeps the strings it was saved with.
     */
    public TextConfiguration() {
        // Every default is looked up separately through DalrerexSDK.INSTANCE.getContext(); none is
        // cached beyond its own field.
        textTitleFilterPage = DalrerexSDK.INSTANCE.getContext().getString(R.string.filter_fragment_title);
        textTitleArrangementPage = DalrerexSDK.INSTANCE.getContext().getString(R.string.reorder_fragment_title);
        textTitleConfirmationPage = DalrerexSDK.INSTANCE.getContext().getString(R.string.confirm_fragment_title);
        textFocusHint = DalrerexSDK.INSTANCE.getContext().getString(R.string.hold_still);
        textFirstPageHint = DalrerexSDK.INSTANCE.getContext().getString(R.string.already_first_page);
        textLastPageHint = DalrerexSDK.INSTANCE.getContext().getString(R.string.already_last_page);
        textOnePageHint = DalrerexSDK.INSTANCE.getContext().getString(R.string.only_one_page_available);
        textScanProgress = DalrerexSDK.INSTANCE.getContext().getString(R.string.processing_pages);
        textDeleteDialogCurrentPage = DalrerexSDK.INSTANCE.getContext().getString(R.string.delete_current_page);
        textDeleteDialogAllPages = DalrerexSDK.INSTANCE.getContext().getString(R.string.delete_all_pages);
        textDeleteDialogCancel = DalrerexSDK.INSTANCE.getContext().getString(R.string.cancel);
        textTitleSylaTroPage = DalrerexSDK.INSTANCE.getContext().getString(R.string.scan_tips_title);
    }

    /**
     * Returns null until setTextSizeBottomToolbar has been called, as every size getter does.
     */
    public final Float getTextSizeBottomToolbar() {
        return textSizeBottomToolbar;
    }

    /**
     * Setters store null as readily as a value; a null stored here is returned as is, and nothing
     * in this class restores the resource default.
     */
    public final void setTextSizeBottomToolbar(Float textSizeBottomToolbar) {
        this.textSizeBottomToolbar = textSizeBottomToolbar;
    }

    public final Float getTextSizeScanButtons() {
        return textSizeScanButtons;
    }

    public final void setTextSizeScanButtons(Float textSizeScanButtons) {
        this.textSizeScanButtons = textSizeScanButtons;
    }

    public final Float getTextSizeTitle() {
        return textSizeTitle;
    }

    public final void setTextSizeTitle(Float textSizeTitle) {
        this.textSizeTitle = textSizeTitle;
    }

    public final Float getTextSizeTopToolbar() {
        return textSizeTopToolbar;
    }

    public final void setTextSizeTopToolbar(Float textSizeTopToolbar) {
        this.textSizeTopToolbar = textSizeTopToolbar;
    }

    /**
     * Only non-null after setTextDocumentTitle, since the constructor leaves this field unset.
     */
    public final String getTextDocumentTitle() {
        return textDocumentTitle;
    }

    public final void setTextDocumentTitle(String textDocumentTitle) {
        this.textDocumentTitle = textDocumentTitle;
    }

    /**
     * Null until set, like the scan and edit page titles, because no resource default is loaded
     * for it.
     */
    public final String getTextTitleCroppingPage() {
        return textTitleCroppingPage;
    }

    public final void setTextTitleCroppingPage(String textTitleCroppingPage) {
        this.textTitleCroppingPage = textTitleCroppingPage;
    }

    public final String getTextTitleEditPage() {
        return textTitleEditPage;
    }

    public final void setTextTitleEditPage(String textTitleEditPage) {
        this.textTitleEditPage = textTitleEditPage;
    }

    public final String getTextTitleScanPage() {
        return textTitleScanPage;
    }

    public final void setTextTitleScanPage(String textTitleScanPage) {
        this.textTitleScanPage = textTitleScanPage;
    }

    public final String getTextTitleFilterPage() {
        return textTitleFilterPage;
    }

    /**
     * Replacing a resource default lasts for the life of this instance; a new instance is the only
     * way here to read the default again, in the then-current locale.
     */
    public final void setTextTitleFilterPage(String textTitleFilterPage) {
        this.textTitleFilterPage = textTitleFilterPage;
    }

    public final String getTextTitleArrangementPage() {
        return textTitleArrangementPage;
    }

    public final void setTextTitleArrangementPage(String textTitleArrangementPage) {
        this.textTitleArrangementPage = textTitleArrangementPage;
    }

    public final String getTextTitleConfirmationPage() {
        return textTitleConfirmationPage;
    }

    public final void setTextTitleConfirmationPage(String textTitleConfirmationPage) {
        this.textTitleConfirmationPage = textTitleConfirmationPage;
    }

    /**
     * Holds the hold_still resource text unless a setter has replaced it.
     */
    public final String getTextFocusHint() {
        return textFocusHint;
    }

    public final void setTextFocusHint(String textFocusHint) {
        this.textFocusHint = textFocusHint;
    }

    public final String getTextFirstPageHint() {
        return textFirstPageHint;
    }

    public final void setTextFirstPageHint(String textFirstPageHint) {
        this.textFirstPageHint = textFirstPageHint;
    }

    public final String getTextLastPageHint() {
        return textLastPageHint;
    }

    public final void setTextLastPageHint(String textLastPageHint) {
        this.textLastPageHint = textLastPageHint;
    }

    public final String getTextOnePageHint() {
        return textOnePageHint;
    }

    public final void setTextOnePageHint(String textOnePageHint) {
        this.textOnePageHint = textOnePageHint;
    }

    /**
     * Starts as the processing_pages resource text and can be replaced, or nulled, through its
     * setter.
     */
    public final String getTextScanProgress() {
        return textScanProgress;
    }

    public final void setTextScanProgress(String textScanProgress) {
        this.textScanProgress = textScanProgress;
    }

    /**
     * The three delete-dialog texts are independent fields, so changing one leaves the other two
     * at their defaults.
     */
    public final String getTextDeleteDialogCurrentPage() {
        return textDeleteDialogCurrentPage;
    }

    public final void setTextDeleteDialogCurrentPage(String textDeleteDialogCurrentPage) {
        this.textDeleteDialogCurrentPage = textDeleteDialogCurrentPage;
    }

    public final String getTextDeleteDialogAllPages() {
        return textDeleteDialogAllPages;
    }

    public final void setTextDeleteDialogAllPages(String textDeleteDialogAllPages) {
        this.textDeleteDialogAllPages = textDeleteDialogAllPages;
    }

    public final String getTextDeleteDialogCancel() {
        return textDeleteDialogCancel;
    }

    public final void setTextDeleteDialogCancel(String textDeleteDialogCancel) {
        this.textDeleteDialogCancel = textDeleteDialogCancel;
    }

    /**
     * Defaults to the scan_tips_title resource text from the constructor.
     */
    public final String getTextTitleSylaTroPage() {
        return textTitleSylaTroPage;
    }

    public final void setTextTitleSylaTroPage(String textTitleSylaTroPage) {
        this.textTitleSylaTroPage = textTitleSylaTroPage;
    }
}
