package app.scan2

import android.net.Uri
import kotlinx.coroutines.GlobalScope
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.ProgressOverlay
import de.dalrerex.sdk.ui.ShowErrorAlert
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentConfiguration
import kotlinx.coroutines.async

/**
 * Optionally loads the document at [uri], then calls DocumentDataReader.analyze() via reflection
 * and stores the result on the activity. Failures dismiss the progress overlay and show an error alert.
 */
class AnalyzerCoroutine(
    private val uri: Uri?,
    private val progress: ProgressOverlay,
    private val activity: ActivityDalrerex
) {
    /**
     * Both reflective calls pass a null receiver, so loadFile and analyze must be static; a
     * non-static target would throw and take the generic error path.
     */
    suspend operator fun invoke() {
        try {
            val readerClass = Class.forName("de.dalrerex.sdk.dataextraction.DocumentDataReader")
            if (uri != null) {
                val loadFileMethod = readerClass.getMethod("loadFile", Uri::class.java)
                // A non-Boolean return becomes null here, so analysis still runs.
                val loaded = loadFileMethod.invoke(null, uri) as? Boolean
                // Only an explicit false counts as a failed load
                if (loaded == false) {
                    // The overlay is dismissed before the alert is shown, and the await keeps
                    // invoke from returning until the alert coroutine has finished.
                    progress.dismiss(activity)
                    GlobalScope.async(block = ShowErrorAlert(activity,
                        "ActivityDalrerex analyzer loading pdf failed for uri: $uri",
                        activity.getString(R.string.error_import_pdf))).await()
                    return
                }
            }
            // a photo payment's analysis configuration goes to the reader first
            (ActivityDalrerex.documentScannerConfiguration as? PhotoPaymentConfiguration)?.analyzeConfig?.let { payment ->
                val config = Class.forName("de.dalrerex.sdk.dataextraction.AnalyzeConfiguration").getConstructor().newInstance()
                config.javaClass.getMethod("setReadBIC", Boolean::class.java).invoke(config, payment.readBIC)
                config.javaClass.getMethod("setReadSEPACreditor", Boolean::class.java).invoke(config, payment.readSEPACreditor)
                readerClass.getMethod("setAnalyzeConfiguration", config.javaClass).invoke(null, config)
            }
            val analyzeMethod = readerClass.getMethod("analyze")
            // A non-String result stores null rather than failing.
            activity.analyzeData = analyzeMethod.invoke(null) as? String
        } catch (e: ClassNotFoundException) {
            showError(e.toString())
        } catch (e: NoSuchMethodException) {
            showError(e.toString())
        } catch (e: Exception) {
            // Exceptions thrown inside loadFile or analyze reach this branch wrapped by
            // reflection, so the message shows the wrapper.
            showError(e.toString())
        }
    }

    private suspend fun showError(message: String) {
        progress.dismiss(activity)
        GlobalScope.async(block = ShowErrorAlert(activity,
            message, activity.getString(R.string.error_analyzing_document))).await()
    }
}

/**
 * Loads the document at uri (or analyses the one already loaded, for null) and keeps the result
 * in analyzeData.
 */
internal suspend fun ActivityDalrerex.analyzeImageFromUri(uri: Uri?, progress: ProgressOverlay) =
    AnalyzerCoroutine(uri, progress, this)()
