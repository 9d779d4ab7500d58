/*
 * Holds page-editing settings with no logic: each getter returns its field, and each setter stores
 * any value unchecked. Arrangement, cropping, deletion, filter, rotation and page numbers start
 * enabled; adding, retake and the delete button start disabled; the column width starts at 140.
 * The width accessors carry a suffixed name, unlike the flag accessors, so Java code can reach the
 * width only under that name.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class PageEditConfiguration implements Serializable {
    /**
     * Left at the Java default of false, as are allowPageRetake and
     * pageArrangementShowDeleteButton.
     */
    private boolean allowPageAdd;
    private boolean allowPageArrangement = true;
    private boolean allowPageCropping = true;
    private boolean allowPageDeletion = true;
    private boolean allowPageFilter = true;
    private boolean allowPageRetake;
    private boolean allowPageRotation = true;
    /**
     * There is no range check, so zero or negative values are stored as given; no unit is fixed
     * here.
     */
    private int pageArrangementColumnWidth = 140;
    private boolean pageArrangementShowDeleteButton;
    /**
     * Every field is a primitive, so a serialized copy carries each setting.
     */
    private boolean pageArrangementShowPageNumber = true;

    public final boolean getAllowPageAdd() {
        return this.allowPageAdd;
    }

    public final boolean getAllowPageArrangement() {
        return this.allowPageArrangement;
    }

    public final boolean getAllowPageCropping() {
        return this.allowPageCropping;
    }

    public final boolean getAllowPageDeletion() {
        return this.allowPageDeletion;
    }

    public final boolean getAllowPageFilter() {
        return this.allowPageFilter;
    }

    public final boolean getAllowPageRetake() {
        return this.allowPageRetake;
    }

    public final boolean getAllowPageRotation() {
        return this.allowPageRotation;
    }

    public final int getPageArrangementColumnWidth$Dalrerex_SDK_UI_release() {
        return this.pageArrangementColumnWidth;
    }

    public final boolean getPageArrangementShowDeleteButton() {
        return this.pageArrangementShowDeleteButton;
    }

    public final boolean getPageArrangementShowPageNumber() {
        return this.pageArrangementShowPageNumber;
    }

    public final void setAllowPageAdd(boolean value) {
        this.allowPageAdd = value;
    }

    public final void setAllowPageArrangement(boolean value) {
        this.allowPageArrangement = value;
    }

    public final void setAllowPageCropping(boolean value) {
        this.allowPageCropping = value;
    }

    public final void setAllowPageDeletion(boolean value) {
        this.allowPageDeletion = value;
    }

    public final void setAllowPageFilter(boolean value) {
        this.allowPageFilter = value;
    }

    public final void setAllowPageRetake(boolean value) {
        this.allowPageRetake = value;
    }

    public final void setAllowPageRotation(boolean value) {
        this.allowPageRotation = value;
    }

    public final void setPageArrangementColumnWidth$Dalrerex_SDK_UI_release(int value) {
        this.pageArrangementColumnWidth = value;
    }

    public final void setPageArrangementShowDeleteButton(boolean value) {
        this.pageArrangementShowDeleteButton = value;
    }

    public final void setPageArrangementShowPageNumber(boolean value) {
        this.pageArrangementShowPageNumber = value;
    }
}
