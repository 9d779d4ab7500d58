package loading

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.Document
import de.dalrerex.sdk.docutainsdkshowcase.DocumentLoadedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Loads the pages of the document the SDK holds, for DocumentLoadedActivity: a bitmap of each page,
 * and the first page as firstPage.jpg in the files dir, the text detection screen's input.
 */
class DocumentLoadTask(
    private val activity: DocumentLoadedActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages: List<Bitmap> = try {
            withContext(Dispatchers.IO) {
                val count = Document.pageCount()
                if (count == 0) throw IOException("the document has no pages")
                Document.writeImage(1, File(activity.filesDir, "firstPage.jpg"))
                    ?: throw IOException(DalrerexSDK.getLastError())
                val options = BitmapFactory.Options().apply { inSampleSize = 2 }
                (1..count).map { Document.getImage(it, options) ?: throw IOException(DalrerexSDK.getLastError()) }
            }
        } catch (e: IOException) {
            activity.showLoadError(e.message)
            return
        }
        activity.showPages(pages)
    }
}
