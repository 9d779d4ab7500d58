/*
 * Wraps one native page handle opened from a PdfDocument and shares a per-document cache of open
 * pages keyed by index. close counts down the cached reference count and frees the native page
 * only when the last reference goes. Every native call holds PdfiumCore.lock, so page work is
 * serialized with other users of that lock.
 */
package de.dalrerex.sdk.dataextraction.pdfium

import android.graphics.Bitmap
import androidx.annotation.Keep
import java.io.Closeable

@Keep
class PdfPage internal constructor(
    val doc: PdfDocument,
    val pageIndex: Int,
    val pagePtr: Long,
    private val pageMap: MutableMap<Int, CachedPage>
) : Closeable {
    private var isClosed = false

    override fun close() {
        Preconditions.handleAlreadyClosed(isClosed || doc.isClosed)
        if (isClosed || doc.isClosed) {
            return
        }
        synchronized(PdfiumCore.lock) {
            val cachedPage = pageMap[pageIndex]
            // With refCount 2, a first close only drops it to 1 and leaves this object usable; a
            // later close at refCount 1 removes the entry, marks the page closed and frees
            // pagePtr.
            if (cachedPage != null && cachedPage.refCount > 1) {
                cachedPage.refCount = cachedPage.refCount - 1
                return
            }
            pageMap.remove(pageIndex)
            isClosed = true
            NativePdfiumHelper.INSTANCE.pdfiumClosePage(pagePtr)
        }
    }

    /**
     * Unlike close and renderPageBitmap, this throws on a closed page or document instead of going
     * through handleAlreadyClosed, and it queries by document pointer and index rather than
     * pagePtr.
     */
    fun getPageSize(dpi: Int): Size {
        if (isClosed || doc.isClosed) {
            throw IllegalStateException("Already closed")
        }
        synchronized(PdfiumCore.lock) {
            return NativePdfiumHelper.INSTANCE.pdfiumGetPageSizeByIndex(doc.mNativeDocPtr, pageIndex, dpi)
        }
    }

    fun renderPageBitmap(
        bitmap: Bitmap,
        startX: Int,
        startY: Int,
        drawSizeX: Int,
        drawSizeY: Int,
        renderAnnot: Boolean = false,
        reverseByteOrder: Boolean = false,
    ) {
        Preconditions.handleAlreadyClosed(isClosed || doc.isClosed)
        if (isClosed || doc.isClosed) {
            return
        }
        synchronized(PdfiumCore.lock) {
            NativePdfiumHelper.INSTANCE.pdfiumRenderPageBitmap(
                pagePtr, bitmap, startX, startY, drawSizeX, drawSizeY, renderAnnot, reverseByteOrder
            )
        }
    }
}
