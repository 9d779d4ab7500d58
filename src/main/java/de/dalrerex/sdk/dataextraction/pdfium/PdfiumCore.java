/*
 * Opens PDF documents from memory as PdfDocument objects and reads page sizes at the screen
 * density taken from an optional Context. The static lock is shared by every instance, so calls to
 * newDocument never open documents on two threads at once.
 */
package de.dalrerex.sdk.dataextraction.pdfium;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.io.CloseableKt;

@Keep
public final class PdfiumCore {
    public static final PdfiumCoreCompanion Companion = new PdfiumCoreCompanion();
    static final Object lock = new Object();
    private final int mCurrentDpi;

    public PdfiumCore() {
        this(null, 1, null);
    }

    public PdfiumCore(Context context, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // When bit 0 of mask is set, context counts as omitted and is taken as null.
        this((mask & 1) != 0 ? null : context);
    }

    public PdfiumCore(Context context) {
        DisplayMetrics displayMetrics;
        Resources resources;
        int dpi;
        // Any null link from context to its DisplayMetrics leaves dpi at -1, which is also what
        // the no-argument constructor gets.
        if (context == null || (resources = context.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null) {
            displayMetrics = null;
        }
        if (displayMetrics != null) {
            dpi = displayMetrics.densityDpi;
        } else {
            dpi = -1;
        }
        this.mCurrentDpi = dpi;
    }

    public final Size getPageSize(PdfDocument pdfDocument, int pageIndex) {
        Intrinsics.checkNotNull(pdfDocument, "pdfDocument");
        // The page is closed on both paths. On failure, closeFinally attaches any close error to
        // the original throwable, which is then rethrown.
        PdfPage page = pdfDocument.openPage(pageIndex);
        Size size;
        try {
            size = page.getPageSize(this.mCurrentDpi);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(page, e);
            }
        }
        CloseableKt.closeFinally(page, null);
        return size;
    }

    public final PdfDocument newDocument(byte[] data, String password) {
        PdfDocument document;
        synchronized (lock) {
            document = new PdfDocument(NativePdfiumHelper.INSTANCE.pdfiumOpenMemDocument(data, password));
            // The document is opened from a byte array, so it holds no file descriptor.
            document.setParcelFileDescriptor(null);
        }
        return document;
    }
}
