package de.dalrerex.sdk.dataextraction.pdfium

/**
 * A page of a PdfDocument's page map: the open page and how many holders use it.
 */
class CachedPage(val page: PdfPage, var refCount: Int = 1)
