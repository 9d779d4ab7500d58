/*
 * Imports an image from a URI by showing a progress overlay and analyzing the image on the IO
 * dispatcher. It then either opens the photo payment empty-result screen or finishes the activity
 * with the result. ImportImageFromUri wraps the call as a launchable scope block.
 */
package de.dalrerex.sdk.ui

import android.net.Uri
import androidx.fragment.app.commit
import app.scan2.analyzeImageFromUri
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.photopayment.FragmentPhotoPaymentEmptyResult
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun ActivityDalrerex.importImageFromUri(uri: Uri?) {
    val progressBar = ProgressOverlay(this,
        ActivityDalrerex.documentScannerConfiguration.textConfig.textScanProgress,
        true)
    progressBar.showDelayed(this, 200)

    withContext(Dispatchers.IO) {
        analyzeImageFromUri(uri, progressBar)
    }

    progressBar.dismiss(this)

    // A null analyzeData or a negative mask gives 0; otherwise only the low three bits count.
    // Example: mask 13 gives 5, and mask 8 gives 0, which is treated as empty.
    val result = analyzeData?.run {
        val typeMask = LibHelper.checkAnalyzeResultValid(this)
        if(typeMask < 0) return@run 0 // invalid

        return@run typeMask and 7
    } ?: 0

    // Evaluated only for an empty result; the configuration must then be a
    // PhotoPaymentConfiguration, or the cast throws.
    if(result == 0 && ActivityDalrerex.documentScannerConfiguration.let { it as PhotoPaymentConfiguration }.emptyResultScreen != null)
    {
        val fragmentClass = FragmentPhotoPaymentEmptyResult::class.java;

        // The screen is added on the back stack, so back returns to the previous screen.
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.fragment_container_view, fragmentClass, null)
            addToBackStack(null)
        }
    }
    else
    {
        // Reached for any non-zero result, or when no empty-result screen is configured.
        finishWithResult()
    }


}

/**
 * importImageFromUri as a block to run in a scope: ImportImageFromUri(activity, uri).
 */
class ImportImageFromUri(
    private val activity: ActivityDalrerex,
    private val uri: Uri?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.importImageFromUri(uri)
}
