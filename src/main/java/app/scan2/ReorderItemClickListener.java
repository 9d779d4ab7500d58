/*
 * Click handler for a row in the page-reorder list: mode 0 selects the page and any other mode
 * deletes it. Both read the adapter's pages list at the position given when the listener was
 * built. Deletion removes the page from the document through LibHelper first and changes the list
 * only if that succeeds. It then renumbers the remaining items from 1 and notifies the adapter, or
 * reports that no pages are left.
 */
package app.scan2;

import android.view.View;

import app.pages.PageSelectedCallback;
import app.ui.PageItem;
import de.dalrerex.sdk.ui.AllPagesDeletedHandler;
import de.dalrerex.sdk.ui.LibHelper;
import de.dalrerex.sdk.ui.Logger;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ReorderItemClickListener implements View.OnClickListener {
    public final int mode;
    public final ReorderPageAdapter adapter;
    /**
     * Index into adapter.pages fixed at construction; the listener does not re-read the holder's
     * current position.
     */
    public final int position;

    public ReorderItemClickListener(ReorderPageAdapter reorderPageAdapter, int pos, int mode) {
        this.mode = mode;
        this.adapter = reorderPageAdapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ArrayList arrayList = this.adapter.pages;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                try {
                    // A view that is already selected is ignored, so a repeated click does not
                    // notify the callback again.
                    if (!view.isSelected()) {
                        PageSelectedCallback callback = this.adapter.pageSelectedCallback;
                        if (callback != null) {
                            // The callback gets the item's page number, not its list position.
                            callback.onPageSelected(((PageItem) arrayList.get(this.position)).pageNumber);
                        }
                        // The view is marked selected only after the callback has run. If the
                        // callback throws, the catch logs it and the view stays unselected.
                        view.setSelected(true);
                        break;
                    }
                } catch (Exception e) {
                    Logger.error("ReorderPageItemAdapter clicklistener Exception: " + e);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                ReorderPageAdapter adapter = this.adapter;
                try {
                    int index = 0;
                    int pageNumber = ((PageItem) arrayList.get(this.position)).pageNumber;
                    // The document is changed first. If that fails, the list stays as it was and
                    // only an error is logged.
                    if (!LibHelper.INSTANCE.imageRemovePage(pageNumber)) {
                        Logger.INSTANCE.error$Dalrerex_SDK_UI_release("ReorderPageItemAdapter deleteButton removePage " + pageNumber + " failed");
                    } else {
                        arrayList.remove(this.position);
                        // Removing the last page calls the all-pages-deleted listener instead of
                        // sending row notifications.
                        if (arrayList.size() == 0) {
                            AllPagesDeletedHandler allPagesDeletedHandler = this.adapter.listener;
                            if (allPagesDeletedHandler != null) {
                                allPagesDeletedHandler.onAllPagesDeleted();
                            }
                        } else {
                            int size = arrayList.size();
                            int counter = 0;
                            // Renumbers the pages 1..size in list order. After deleting the second
                            // of pages 1, 2 and 3, the remaining items become 1 and 2.
                            while (counter < size) {
                                PageItem pageItem = (PageItem) arrayList.get(counter);
                                counter++;
                                pageItem.pageNumber = counter;
                            }
                            // The removal is notified at the old position. Then every remaining
                            // row gets notifyItemChanged with its index as payload, so its
                            // page-of-total label is redrawn.
                            adapter.notifyItemRemoved(this.position);
                            int size2 = arrayList.size();
                            while (index < size2) {
                                adapter.notifyItemChanged(index, index);
                                index++;
                            }
                        }
                        break;
                    }
                } catch (Exception e) {
                    Logger.error("ReorderPageItemAdapter deleteButton clicklistener Exception: " + e);
                }
                break;
        }
    }
}
