/*
 * Holds scan-tip content as a serializable value: a list of tip items and a toolbar button with a
 * help icon. New instances start with a shared default list of four tips. Each tip pairs a
 * drawable with a title string resource and a message string resource. The companion exposes that
 * same list, so other configurations can reset to it.
 */
package de.dalrerex.sdk.ui.sylatro;

import androidx.annotation.Keep;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.DalrerexButton;
import de.dalrerex.sdk.ui.DalrerexListItem;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SylaTro implements Serializable {
    public static final Companion Companion = new Companion(null);
    /**
     * Built once when the class loads and shared by reference with every instance created by the
     * no-argument constructor.
     */
    private static final List<DalrerexListItem> defaultItems = CollectionsKt.listOf(new DalrerexListItem[]{new DalrerexListItem(R.drawable.photopayment_light_hint, R.string.scantip_1_title, R.string.scantip_1_message), new DalrerexListItem(R.drawable.photopayment_flat_hint, R.string.scantip_2_title, R.string.scantip_2_message), new DalrerexListItem(R.drawable.photopayment_doc_detection_hint, R.string.scantip_3_title, R.string.scantip_3_message), new DalrerexListItem(R.drawable.photopayment_multidoc_hint, R.string.scantip_4_title, R.string.scantip_4_message)});
    /**
     * Starts as the shared default list; setItems replaces the whole list.
     */
    private List<DalrerexListItem> items;
    private DalrerexButton toolbarItem;

    @Keep
    public static final class Companion {
        public static void getDefaultItems$annotations() {
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final List<DalrerexListItem> getDefaultItems() {
            return SylaTro.defaultItems;
        }
    }

    public SylaTro() {
        this.items = defaultItems;
        // Only the icon resource is given; the first argument is left null.
        this.toolbarItem = new DalrerexButton(null, R.drawable.baseline_help_outline_24);
    }

    /**
     * Static shortcut that returns the same list as the companion's getter.
     */
    public static final List<DalrerexListItem> getDefaultItems() {
        return Companion.getDefaultItems();
    }

    public final List<DalrerexListItem> getItems() {
        return this.items;
    }

    public final DalrerexButton getToolbarItem() {
        return this.toolbarItem;
    }

    /**
     * Accepts null, whereas setToolbarItem rejects it.
     */
    public final void setItems(List<DalrerexListItem> list) {
        this.items = list;
    }

    public final void setToolbarItem(DalrerexButton button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.toolbarItem = button;
    }
}
