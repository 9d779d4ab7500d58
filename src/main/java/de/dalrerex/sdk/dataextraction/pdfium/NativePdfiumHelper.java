/*
 * Singleton of native PDF calls that pass documents and pages as long handles.
 * pdfiumOpenMemDocument returns a document handle from bytes and a password, pdfiumLoadPage
 * returns a page handle, and each has its own close call.
 */
package de.dalrerex.sdk.dataextraction.pdfium;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

@Keep
public final class NativePdfiumHelper {
    public static final NativePdfiumHelper INSTANCE = new NativePdfiumHelper();

    private NativePdfiumHelper() {
    }

    public final native void pdfiumCloseDocument(long docPtr);

    public final native int pdfiumGetPageCount(long docPtr);

    /**
     * Returns this package's Size type, not android.util.Size.
     */
    public final native Size pdfiumGetPageSizeByIndex(long docPtr, int pageIndex, int dpi);

    public final native long pdfiumLoadPage(long docPtr, int pageIndex);

    public final native long pdfiumOpenMemDocument(byte[] data, String password);

    public final native void pdfiumClosePage(long mPagePtr);

    public final native void pdfiumRenderPageBitmap(long mPagePtr, Bitmap bitmap, int startX, int startY, int width, int height, boolean annot, boolean reverseByteOrder);
}
