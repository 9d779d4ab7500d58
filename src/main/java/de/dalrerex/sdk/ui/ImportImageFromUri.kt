package de.dalrerex.sdk.ui

import android.net.Uri
import androidx.fragment.app.commit
import de.dalrerex.sdk.ui.photopayment.FragmentPhotoPaymentEmptyResult
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivityDalrerex.importImageFromUri(uri: Uri) {
    val progressBar = ProgressOverlay(this,
        ActivityDalrerex.documentScannerConfiguration.textConfig.textScanProgress,
        true)
    progressBar.dismissDelayed(this, 200)

    withContext(Dispatchers.IO) {
        analyzeImageFromUri(uri, progressBar)
    }

    progressBar.dismiss(this)

    // Missing analyzeData or a negative validity mask both give 0.
    val result = analyzeData?.run {
        val typeMask = LibHelper.checkAnalyzeResultValid(this)
        if(typeMask < 0) return@run 0 // invalid

        // Keeps the low three bits, e.g. 13 (binary 1101) becomes 5.
        return@run typeMask and 7
    } ?: 0

    // The cast runs only when result is 0 and throws if the configuration is not a
    // PhotoPaymentConfiguration.
    if(result == 0 && ActivityDalrerex.documentScannerConfiguration.let { it as PhotoPaymentConfiguration }.emptyResultScreen != null)
    {
        val fragment = FragmentPhotoPaymentEmptyResult::class.java;

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(fragment, null, null)
            addToBackStack(null)
        }
    }
    else
    {
        finishWithResult()
    }


}
