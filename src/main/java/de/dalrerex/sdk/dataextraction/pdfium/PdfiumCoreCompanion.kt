package de.dalrerex.sdk.dataextraction.pdfium

/**
 * PdfiumCore.Companion: the configuration that the pdfium classes share.
 */
class PdfiumCoreCompanion {
    var config: Config = Config()
}
