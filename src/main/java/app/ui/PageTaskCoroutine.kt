/*
 * Handles page cropping on scan fragments: restarting the capture animation after an error, and
 * loading the current page into the cropping view. cropCurrentPage runs three checked steps in
 * order: store, load, then fetch a bitmap. The first failure goes to failCropping, which sets
 * isCropping and shows the error asynchronously before the back stack is popped.
 */
package app.ui

import android.app.Activity
import android.graphics.Bitmap
import app.scan2.CaptureManager
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.CroppingImageView
import de.dalrerex.sdk.ui.LibHelper
import de.dalrerex.sdk.ui.Logger
import de.dalrerex.sdk.ui.PageCroppingFragment
import de.dalrerex.sdk.ui.ScanFragment
import app.ui.tasks.UiTaskRunner
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun ScanFragment.resetCaptureDueToError() {
    try {
        // A null pathDrawable throws here, and the catch logs it instead of crashing.
        pathDrawable!!.clear()
        pathDrawable!!.startAnimating()
    } catch (e: Exception) {
        Logger.error("FragmentScan resetCaptureDueToError MainScope Exception: $e")
    }
}

fun PageCroppingFragment.cropCurrentPage() {
    if (!LibHelper.imageStoreAktToOrgCut())
        failCropping("FragmentPageCropping storeAktToOrgCut() failed")
    else {
        if (!LibHelper.imageLoadOrg())
            failCropping("FragmentPageCropping ImageManager.loadOrg() failed")
        else {
            val cropView: CroppingImageView = viewBinding!!.croppingImageView
            val bitmap: Bitmap? =
                CaptureManager.loadPage(
                    1, 1500
                )
            // For a null bitmap the flag is whatever Logger.error returns; otherwise drawing is
            // posted to the UI thread and the flag is true.
            val success: Boolean = if (bitmap == null) {
                Logger.error("CroppingImageView getting bitmap failed")
            } else {
                (cropView.context as Activity).runOnUiThread(
                    UiTaskRunner(
                        cropView, 12, bitmap
                    )
                )
                true
            }
            if (!success)
                failCropping("FragmentPageCropping cropimage.loadImage() failed")
        }
    }
}

private fun PageCroppingFragment.failCropping(error: String){
    val errorTitle: String = getString(R.string.error_loading_page)
    this.isCropping = true
    // This is launched, not awaited, so failCropping returns before the alert shows.
    MainScope().launch { fragmentMessage(errorTitle, error) }
}
