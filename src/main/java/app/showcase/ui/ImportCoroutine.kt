package app.showcase.ui

import de.dalrerex.sdk.dataextraction.DocumentDataReader
import de.dalrerex.sdk.docutainsdkshowcase.TextDetectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Recognises the text of the text detection screen's image (firstPage.jpg) with the SDK's
 * DocumentDataReader, in the background, and shows it in the screen's sheet.
 */
class ImportCoroutine(
    private val activity: TextDetectionActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = try {
            if (DocumentDataReader.loadFile(activity.imageFile.path)) DocumentDataReader.getText() ?: "" else ""
        } catch (e: Exception) {
            ""
        }
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ShowTextCoroutine(activity, text, null) as suspend CoroutineScope.() -> Unit)
    }
}
