/*
 * Wraps a native pdfium document handle and shares its pages. openPage returns one PdfPage per
 * index and counts its holders in pageMap. close releases every cached page, then the document and
 * its file descriptor. This class makes every native call under PdfiumCore.lock, so those calls
 * run one at a time.
 */
package de.dalrerex.sdk.dataextraction.pdfium

import android.os.ParcelFileDescriptor
import androidx.annotation.Keep
import java.io.Closeable

/**
 * A document opened by PdfiumCore. Its open pages are shared through pageMap.
 */
@Keep
class PdfDocument(val mNativeDocPtr: Long) : Closeable {
    var isClosed = false
        private set
    var parcelFileDescriptor: ParcelFileDescriptor? = null
    private val pageMap: MutableMap<Int, CachedPage> = mutableMapOf()

    fun getPageCount(): Int {
        // If the configuration does not make use after close throw, a closed document reports zero
        // pages instead of calling into native code.
        Preconditions.handleAlreadyClosed(isClosed)
        if (isClosed) {
            return 0
        }
        synchronized(PdfiumCore.lock) {
            return NativePdfiumHelper.INSTANCE.pdfiumGetPageCount(mNativeDocPtr)
        }
    }

    fun openPage(pageIndex: Int): PdfPage {
        Preconditions.handleAlreadyClosed(isClosed)
        synchronized(PdfiumCore.lock) {
            val cachedPage = pageMap[pageIndex]
            if (cachedPage != null) {
                // Example: a second openPage(3) finds the entry from the first call, raises
                // refCount from 1 to 2 and returns the same PdfPage instead of loading the page
                // again.
                cachedPage.refCount = cachedPage.refCount + 1
                return cachedPage.page
            }
            val page = PdfPage(this, pageIndex, NativePdfiumHelper.INSTANCE.pdfiumLoadPage(mNativeDocPtr, pageIndex), pageMap)
            pageMap[pageIndex] = CachedPage(page)
            return page
        }
    }

    override fun close() {
        Preconditions.handleAlreadyClosed(isClosed)
        if (isClosed) {
            return
        }
        synchronized(PdfiumCore.lock) {
            for (cachedPage in pageMap.values) {
                NativePdfiumHelper.INSTANCE.pdfiumClosePage(cachedPage.page.pagePtr)
            }
            pageMap.clear()
            isClosed = true
            NativePdfiumHelper.INSTANCE.pdfiumCloseDocument(mNativeDocPtr)
            parcelFileDescriptor?.close()
            parcelFileDescriptor = null
        }
    }
}
