/*
 * Deletes the editor's current page and filters all pages, each by passing a task object as the
 * block of withContext on Dispatchers.IO. deleteAktPage hands a Ref.BooleanRef to
 * PageTaskCoroutine and reads it afterwards to choose between reloading the view, closing the
 * editor and showing an alert. filterAllPagesAsync keeps a ProgressOverlay up around
 * PageCroppingTask. Errors in both are reported through an awaited ShowErrorAlert, and
 * PageActionCoroutine wraps deleteAktPage as a block that can be launched.
 */
package app.scan2

import app.ui.PageTaskCoroutine
import de.dalrerex.sdk.Document
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.FragmentEditImage
import de.dalrerex.sdk.ui.FilterPagesFragment
import de.dalrerex.sdk.ui.LibHelper
import de.dalrerex.sdk.ui.ProgressOverlay
import de.dalrerex.sdk.ui.ShowErrorAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

suspend fun FragmentEditImage.deleteAktPage() {
    try {
        var res = Ref.BooleanRef()

        viewBinding!!.imageView.showProgress()

        // res starts out false and stays false unless the task sets it, which leads to the alert
        // branch below.
        withContext(Dispatchers.IO, PageTaskCoroutine(res, null, 2))

        viewBinding!!.imageView.hideProgress()

        if (res.element) {
            // After a successful removal, the remaining count decides the next step: with 1 page
            // left the view reloads and renumbers, and with 0 left the editor closes because
            // nothing remains to show.
            if (Document.pageCount() > 0) {
                viewBinding!!.imageView.loadImage(false)
                viewBinding!!.imageView.updatePageNumber()
            } else {
                handleClose()
            }
        } else {
            val errorMsg =
                "FragmentEditImage deleteAktPage() ImageManager.removePage(" + LibHelper.imageNAktPage() + " failed"
            val title = context?.getString(R.string.error_deleting_page)
            GlobalScope.async(
                block = ShowErrorAlert(context, errorMsg, title, null)
            ).await()
        }
    } catch (e: Exception) {
        val title = context?.getString(R.string.error_deleting_page)
        val errorMsg = "FragmentEditImage deleteAktPage() Exception: ${e.message}"
        GlobalScope.async(
            block = ShowErrorAlert(context, errorMsg, title, null)
        ).await()
    }
}

suspend fun FilterPagesFragment.filterAllPagesAsync() {
    var progressOverlay: ProgressOverlay? = null
    try {
        progressOverlay = ProgressOverlay(
            requireActivity(),
            getString(R.string.processing_pages),
            false
        )
        progressOverlay.showDelayed(requireActivity(), 0)
        // The overlay is handed to the task, which runs off the main thread. It is dismissed
        // once withContext has returned, or in the catch when the task threw.
        withContext(Dispatchers.IO, PageCroppingTask(this, progressOverlay, null, 0) as suspend CoroutineScope.() -> Any?)
        progressOverlay.dismiss(requireActivity())
    } catch (e: Exception) {
        // progressOverlay is still null when requireActivity or the ProgressOverlay constructor
        // threw, hence the safe call; the activity is fetched once and used for both dismiss and
        // the alert.
        val activity = requireActivity()
        progressOverlay?.dismiss(activity)
        val title = getString(R.string.error_filtering_page)
        val errorMsg = "FragmentFilter filterAllPagesAsync() Exception: ${e.message}"
        GlobalScope.async(
            block = ShowErrorAlert(activity, errorMsg, title, null)
        ).await()
    }
}

/**
 * deleteAktPage as a block to run in a scope: PageActionCoroutine(fragment, null, 0).
 */
class PageActionCoroutine(
    private val fragment: FragmentEditImage,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * completion and kind are ignored, so every instance runs deleteAktPage whatever kind it was
     * given.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.deleteAktPage()
}
