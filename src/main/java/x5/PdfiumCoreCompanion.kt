package x5

import de.dalrerex.sdk.dataextraction.pdfium.Config

/**
 * PdfiumCore.Companion: the configuration that the pdfium classes share.
 */
class PdfiumCoreCompanion {
    var config: Config = Config()
}
