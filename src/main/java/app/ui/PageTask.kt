package app.ui

import de.dalrerex.sdk.ui.LibHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The background work that the SDK launches by label: 1 checks that OCR can run for the license
 * (its arg), 2 removes the current page and writes the outcome into its arg, a BooleanRef.
 */
class PageTaskCoroutine(
    private val arg: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val label: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (label == 1) checkOcrAvailability(arg as de.dalrerex.sdk.License)
        else removeAktPage(arg as Ref.BooleanRef)
    }
}

fun checkOcrAvailability(license: de.dalrerex.sdk.License) {
    try {
        // The static init() is called reflectively. Any exception it raises disables OCR on the
        // license instead of failing.
        val method = Class.forName("de.dalrerex.sdk.dataextraction.DocumentDataReader").getMethod("init")
        method.invoke(null)
    } catch (e: Exception) {
        de.dalrerex.sdk.Logger.warning(
            "You license has text recognition (OCR) enabled but the " +
                "DataExtraction package dependency is missing, so OCR won't run. If you want to " +
                "enable OCR, you need to add the DataExtraction package dependency. For more details " +
                "please see: " +
                "https://docs.vendor.example/docs/Android/textDetection"
        )
        license.`disableOCR$Dalrerex_SDK_Core_release`()
    }
}

fun removeAktPage(value: Ref.BooleanRef) {
    // The result of removing the current page is written into the caller's BooleanRef.
    value.element = LibHelper.imageRemovePage(LibHelper.imageNAktPage())
}
