/*
 * Loads pending images into the editor once per request. It returns early when a result is already
 * pending and no URIs are queued. Otherwise it shows the progress indicator and runs
 * importImagesCoroutine on the IO dispatcher when the fragment is an import source or URIs are
 * queued. It then marks the result pending, clears the queued URIs and hides the indicator. Any
 * exception sets hasImportFailed and hands the error message to importErrorToastAction on a new IO
 * coroutine.
 */
package de.dalrerex.sdk.ui

import app.ui.finishWithMessage
import de.dalrerex.sdk.docutainsdkshowcase.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun importImageOnDemandCoroutine(fragment: FragmentEditImage) {
    try {

        // Example: a second call with an empty URI list finds isResultPending true from the first
        // run and leaves at once, without showing progress.
        if (fragment.isResultPending && ActivityDalrerex.importedImageUris.isEmpty()) {
            return
        }

        val binding = fragment.viewBinding
        // The fragment's view binding must exist here, or the !! throws and the catch block takes
        // over.
        binding!!.progressIndicator.show()

        if (fragment.isImportSource || ActivityDalrerex.importedImageUris.isNotEmpty()) {
            fragment.isBusy = true
            withContext(Dispatchers.IO) {
                importImagesCoroutine(
                    fragment = fragment
                )
            }
            // an imported document opens on its first page
            if (fragment.isImportSource) LibHelper.imageGoToPage(1, false)

        }

        fragment.isBusy = false
        fragment.isResultPending = true

        // The queue is cleared only after importImagesCoroutine has read it, so the guard above
        // stops the next call unless new URIs arrive.
        ActivityDalrerex.clearImageImportUris()
        fragment.viewBinding!!.progressIndicator.hide()
    } catch (e: Exception) {
        val toastText: String? = fragment.context?.getString(R.string.error_loading_page)
        val logText = "FragmentEditImage importImageOnDemand() Exception: $e"
        fragment.hasImportFailed = true
        CoroutineScope(Dispatchers.IO).launch {
            importErrorToastAction(
                fragment,
                toastText,
                logText
            )
        }
    }
}

/**
 * A failed import: the message, then the editor closes as cancelled.
 */
suspend fun importErrorToastAction(fragment: FragmentEditImage, toastText: String?, logText: String) =
    fragment.finishWithMessage(toastText ?: "", logText)

/**
 * importImageOnDemandCoroutine as a block to run in a scope: ImportImageOnDemandCoroutine(fragment).
 */
class ImportImageOnDemandCoroutine(private val fragment: FragmentEditImage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = importImageOnDemandCoroutine(fragment)
}
