package de.dalrerex.sdk.dataextraction.pdfium

object Preconditions {
    /**
     * Use of a closed page or document throws when the configuration asks for it; otherwise it is
     * left to the caller.
     */
    @JvmStatic
    fun handleAlreadyClosed(isClosed: Boolean) {
        if (isClosed && PdfiumCore.Companion.config.alreadyClosedBehavior == AlreadyClosedBehavior.EXCEPTION) {
            throw IllegalStateException("Already closed")
        }
    }
}
