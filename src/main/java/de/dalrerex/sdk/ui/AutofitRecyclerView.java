/*
 * Grid list whose column count follows its own width. After each measure pass it divides the
 * measured width by a fixed column width. That width is taken from the scanner configuration's
 * page-edit settings when the view is constructed.
 */
package de.dalrerex.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AutofitRecyclerView extends RecyclerView {
    public int columnWidth = -1;
    public final GridLayoutManager layoutManager;

    public AutofitRecyclerView(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
        ActivityDalrerex.Companion companion = ActivityDalrerex.Companion;
        BaseScannerConfiguration documentScannerConfiguration = companion.getDocumentScannerConfiguration();

        // The configured value is in dp and is converted to pixels here. It is read only once, so
        // later configuration changes reach this view only through setColumnWidth.
        columnWidth = Helper.INSTANCE.dpToPx(documentScannerConfiguration.getPageEditConfig().getPageArrangementColumnWidth$Dalrerex_SDK_UI_release());

        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
    }

    public final int getColumnWidth() {
        return this.columnWidth;
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Always at least one column: a width of 1080 px with a 300 px column width gives 3,
            // and a 200 px width gives 0, which is raised to 1. When columnWidth is 0 or less, the
            // span count stays at the 1 set in the constructor.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);

            layoutManager.setSpanCount(spanCount);
        }
    }

    /**
     * Takes effect at the next measure pass; nothing here requests one.
     */
    public final void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }
}
