package app.showcase.ui

import android.net.Uri
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.dataextraction.DocumentDataReader
import de.dalrerex.sdk.docutainsdkshowcase.MainActivity
import de.dalrerex.sdk.docutainsdkshowcase.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the picked image into the SDK in the background, then ImageImportCoroutine opens it.
 */
class ImportImageCoroutine(
    private val uri: Uri,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        importDocument(uri, activity, activity.imageImportButton, ImageImportCoroutine(activity, null))
}

/**
 * Loads the picked PDF into the SDK in the background, then PdfImportCoroutine opens it.
 */
class ImportPdfCoroutine(
    private val uri: Uri,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        importDocument(uri, activity, activity.pdfImportButton, PdfImportCoroutine(activity, null))
}

/**
 * DocumentDataReader loads images and PDFs alike (a PDF with a password throws SecurityException).
 * A failed load says so and clears the button's loading state.
 */
private suspend fun importDocument(uri: Uri, activity: MainActivity, button: MaterialButton, whenLoaded: Any) {
    var error: String? = null
    val loaded = try {
        DocumentDataReader.loadFile(uri)
    } catch (e: Exception) {
        error = e.message
        false
    }
    withContext(Dispatchers.Main) {
        if (loaded) {
            @Suppress("UNCHECKED_CAST")
            (whenLoaded as suspend CoroutineScope.() -> Unit)(this)
        } else {
            activity.setButtonLoading(button, false)
            val reason = error ?: DalrerexSDK.getLastError()
            Toast.makeText(activity, activity.getString(R.string.import_failed, reason), Toast.LENGTH_LONG).show()
        }
    }
}
