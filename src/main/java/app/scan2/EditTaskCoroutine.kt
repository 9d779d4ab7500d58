/*
 * Runs the image editor's page jobs as suspend extensions on FragmentEditImage. Each job shows the
 * image view's progress indicator on the calling context, does the library work inside
 * withContext(Dispatchers.IO), then hides the indicator. Failures are reported by awaiting a
 * ShowErrorAlert block in GlobalScope, except in loadImageLoop, which only logs them.
 * EditTaskCoroutine maps an integer kind to one of these jobs so it can be started as a coroutine
 * block.
 */
package app.scan2

import de.dalrerex.sdk.setupTask
import app.databinding.FragmentEditImageBinding
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.FragmentEditImage
import de.dalrerex.sdk.ui.LibHelper
import de.dalrerex.sdk.ui.Logger
import de.dalrerex.sdk.ui.ShowErrorAlert
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun FragmentEditImage.rotatePage() {
    try {
        // The button stays disabled for the whole rotation, and the finally block re-enables it
        // whether the rotation succeeded, returned false or threw.
        viewBinding!!.button.isEnabled = false

        // Holds the rotation result written inside the IO block.
        var res = Ref.BooleanRef()

        viewBinding!!.imageView.showProgress()

        withContext(Dispatchers.IO) {
            // The view is reloaded only when the rotation reports success; when it returns false,
            // the alert names the rotate call instead.
            res.element = LibHelper.imageRotate(1)

            if (res.element) {
                if (!viewBinding!!.imageView.loadImage(false)) {
                    val title = context?.getString(R.string.error_rotating_page)
                    val errorMsg =
                        "FragmentEditImage rotatePage() imageView.loadImage() returned false"
                    // Awaiting the async block suspends the IO work until the alert coroutine
                    // completes, so hideProgress runs only afterwards.
                    GlobalScope.async(
                        block = ShowErrorAlert(context, errorMsg, title, null)
                    ).await()
                }
            } else {
                val title = context?.getString(R.string.error_rotating_page)
                val errorMsg =
                    "FragmentEditImage rotatePage() ImageManager.rotatePage(1) returned false"
                GlobalScope.async(
                    block = ShowErrorAlert(context, errorMsg, title, null)
                ).await()
            }
        }

        viewBinding!!.imageView.hideProgress()
    } catch (e: Exception) {
        val title = context?.getString(R.string.error_rotating_page)
        val errorMsg = "FragmentEditImage rotatePage() Exception: ${e.message}"
        GlobalScope.async(
            block = ShowErrorAlert(context, errorMsg, title, null)
        ).await()
    } finally {
        viewBinding!!.button.isEnabled = true
    }
}

/**
 * handleClose runs only when setupTask returned without throwing; on an exception the fragment
 * stays open and an alert is shown instead.
 */
suspend fun FragmentEditImage.deleteAllPages() {
    try {
        viewBinding!!.imageView.showProgress()
        withContext(Dispatchers.IO) { setupTask(3) }
        viewBinding!!.imageView.hideProgress()
        handleClose()
    } catch (e: Exception) {
        val title = context?.getString(R.string.error_deleting_page)
        val errorMsg = "FragmentEditImage deleteAllPages() Exception: ${e.message}"
        GlobalScope.async(
            block = ShowErrorAlert(context, errorMsg, title, null)
        ).await()
    }
}

suspend fun FragmentEditImage.loadImageLoop() {
    try {
        // poll until the fragment is no longer busy
        while (this.isBusy) {
            // Polls every 100 ms with no upper limit, so the job waits for as long as isBusy stays
            // true.
            delay(100)
        }

        // After a failed import it returns before showing progress, so nothing is loaded and no
        // alert appears.
        if (this.hasImportFailed) {
            return
        }

        viewBinding!!.imageView.showProgress()

        withContext(Dispatchers.IO) {
            // loadImage runs on the IO dispatcher, so its awaited alert is also started from
            // there.
            loadImage()
        }

        viewBinding!!.imageView.hideProgress()
    } catch (e: Exception) {
        // Failures here are only logged and are not shown as an alert.
        Logger.error("FragmentEditImage loadImage() Exception: " + e)
    }
}

/**
 * requireActivity() throws IllegalStateException when the fragment is not attached;
 * loadImageLoop's catch logs that case rather than showing an alert.
 */
suspend fun FragmentEditImage.loadImage()  {
    var res = viewBinding!!.imageView.loadImage(true)

    if (!res) {
        val title = context?.getString(R.string.error_loading_page)
        GlobalScope.async(
            block = ShowErrorAlert(
                requireActivity(),
                "FragmentEditImage loadImage() failed",
                title,
                null
            )
        ).await()
    }
}

/**
 * The rotate button under the name rotatePage uses.
 */
private val FragmentEditImageBinding.button get() = rotateButton

/**
 * The editor jobs as blocks to run in a scope: kind 0 deleteAllPages, 2 loadImageLoop, 3 rotatePage.
 */
class EditTaskCoroutine(
    private val fragment: FragmentEditImage,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kinds 0 and 2 select their own jobs, and every other value, not only 3, falls through to
     * rotatePage; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.deleteAllPages()
            2 -> fragment.loadImageLoop()
            else -> fragment.rotatePage()
        }
    }
}
