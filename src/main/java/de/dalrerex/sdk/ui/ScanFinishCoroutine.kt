/*
 * Finishes a scan for a ScanFragment. It locks focus, marks capture as taking a picture, disables
 * the finish button and clears the drawn path, then waits for the background image save behind a
 * delayed progress overlay. If the task queue reports failures, it shows an alert with a
 * pluralized count. It then navigates: back for rescans or added pages, to the image editor when
 * editing is allowed or requested, or it ends the activity with a cancel, a photo-payment import
 * or a result. Any exception shows a generic alert and re-enables focus and the finish button.
 */
package de.dalrerex.sdk.ui

import android.app.Activity
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import app.scan2.CaptureManager
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.docutainsdkshowcase.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import worker.SaveImagesTask
import kotlin.coroutines.Continuation

// openEditor indicates whether the editor should be opened
internal suspend fun ScanFragment.ScanFinishCoroutine(openEditor: Boolean) {
    try {

        // Stays true for the whole finish; only the catch branch sets it back to false.
        hasFocusLock = true

        CaptureManager.captureStatus = ImageManager.CaptureStatus.TAKE_PICTURE

        setFinishButtonEnabled(false)

        pathDrawable!!.clear()

        val progress = ProgressOverlay(
            requireActivity(),
            ActivityDalrerex.documentScannerConfiguration.textConfig.textScanProgress,
            true
        )

        progress.showDelayed(requireActivity(), 100)

        // waits for the background save work
        GlobalScope.async(block = SaveImagesTask(null)).await()

        progress.dismiss(requireActivity())


        // checking if some images has not been stored
        if(TaskQueue.hasAnyErrors()){


            // errorText is the technical message and errorMsg the user-facing text; both are
            // passed to ShowErrorAlert.
            val errorText =
                java.lang.String.format("FragmentScan finishScan() WorkerBatch had %s errors", TaskQueue.getErrorCount())


            // The count is passed twice, once to choose the plural form and once as the format
            // argument. For example, 3 errors selects the form for 3 and fills in 3.
            val errorMsg = DalrerexSDK.context.resources.getQuantityString(
                R.plurals.error_batchscan_with_count,
                TaskQueue.getErrorCount(),
                TaskQueue.getErrorCount()
            )

            // The alert is awaited, so navigation below waits until it completes.
            GlobalScope.async(block = ShowErrorAlert(context, errorText, errorMsg, null)).await()
        }



        // Re-enabled before navigating on every path that does not throw.
        setFinishButtonEnabled(true)
        // navigate to other screen
        if (isRescan || isAddPage) {
            // For a rescan, the retaken page is replaced before popping back to the previous
            // screen.
            if (isRescan) replaceRetakenPage()
            parentFragmentManager.popBackStack()
        } else if (ActivityDalrerex.documentScannerConfiguration.allowPageEditing || openEditor) {


            parentFragmentManager.commit {
                setReorderingAllowed(true)
                replace<FragmentEditImage>(R.id.fragment_container_view)
                addToBackStack(null)
            }

        } else {
            // Errors are checked again here. With failures, the activity ends as cancelled even
            // though the alert was already shown.
            if (TaskQueue.hasAnyErrors()) {
                // has error...
                val activity: Activity = requireActivity()
                activity.setResult(Activity.RESULT_CANCELED)

                activity.finish()
            } else {
                if (ActivityDalrerex.isPhotoPayment) {
                    val dalrerex = requireActivity() as ActivityDalrerex
                    MainScope().launch(block = ImportImageFromUri(dalrerex, null, null))
                } else {
                    (requireActivity() as ActivityDalrerex).finishWithResult()
                }
            }
        }


        //reset the error counter
        TaskQueue.resetCounter()


    } catch (e: Exception) {

        val errorText = java.lang.String.format("FragmentScan finishScan Exception: %s", e.message)
        val errorMsg = context?.getResources()?.getString(R.string.error_loading_page)

        GlobalScope.async(block = ShowErrorAlert(context, errorText, errorMsg, null)).await()

        hasFocusLock = false

        setFinishButtonEnabled(true)
    }
}

/**
 * ScanFinishCoroutine as a block to run in a scope: ScanFinishCoroutine(fragment, openEditor).
 */
class ScanFinishCoroutine(
    private val fragment: ScanFragment,
    private val openEditor: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the given scope and runs the extension in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.ScanFinishCoroutine(openEditor)
}
