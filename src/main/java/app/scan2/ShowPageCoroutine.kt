/*
 * Moves the image view to a page. It shows the progress indicator, runs goToPageCoroutine on
 * Dispatchers.IO, and updates the page number only when the page switch succeeded. The indicator
 * is hidden on both the normal path and the exception path, and exceptions go to ShowErrorAlert.
 * ShowPageCoroutine wraps the call as a block that ignores its scope.
 */
package app.scan2

import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.ShowErrorAlert
import de.dalrerex.sdk.ui.SubsampleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

suspend fun showPageCoroutine(imageView : SubsampleImageView, pageNr:Int) {
    try {

        imageView.progressIndicator.show()
        var result = Ref.BooleanRef()
        withContext(Dispatchers.IO) {
            goToPageCoroutine( result, pageNr,imageView )
        }

        // The flag is true once LibHelper.imageGoToPage succeeds, even if loadImage failed
        // afterwards.
        if (result.element) {
            imageView.updatePageNumber()
        }
        imageView.progressIndicator.hide()
    } catch (e:Exception) {
        imageView.progressIndicator.hide()
        ShowErrorAlert(imageView.context,
            "SubsampleImageView goToPage($pageNr) Exception: ${e.message}",
            imageView.getContext().getString(R.string.error_loading_page)).invoke(GlobalScope)
    }
}

/**
 * showPageCoroutine as a block to run in a scope: ShowPageCoroutine(imageView, pageNr, null).
 */
class ShowPageCoroutine(
    private val imageView: SubsampleImageView,
    private val pageNr: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showPageCoroutine(imageView, pageNr)
}
