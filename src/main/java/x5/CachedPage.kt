package x5

import de.dalrerex.sdk.dataextraction.pdfium.PdfPage

/**
 * A page of a PdfDocument's page map: the open page and how many holders use it.
 */
class CachedPage(val page: PdfPage, var refCount: Int = 1)
