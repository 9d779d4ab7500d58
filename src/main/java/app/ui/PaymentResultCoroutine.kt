/*
 * Coroutine handlers for exits from the payment flow. showTrialLicenseAndFinish awaits an alert
 * with the SDK's last error, opens a web page, then cancels and finishes the activity.
 * repeatScanClick deletes all pages off the main thread and clears the fragment stack, with the
 * repeat button disabled until it ends.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.setupTask
import de.dalrerex.sdk.TSDeleteAllPages
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.photopayment.FragmentPhotoPaymentEmptyResult
import de.dalrerex.sdk.ui.showErrorAlert
import de.dalrerex.sdk.ui.showMessageCoroutine as showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun showTrialLicenseAndFinish(activity: ActivityDalrerex) {
    // Show the last SDK error, then open the trial license page and close the activity.
    val error = (DalrerexSDK.getLastError())
    // The message is awaited, so the browser launch and the finish happen only after the message
    // call returns.
    GlobalScope.async { showMessage(error, activity) }.await()
    val trialLicenseUrl = "https://sdk.vendor.example/TrialLicense"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(trialLicenseUrl))
    activity.startActivity(intent)
    activity.setResult(Activity.RESULT_CANCELED)
    activity.finish()
}

suspend fun repeatScanClick(fragment: FragmentPhotoPaymentEmptyResult) {
    try {
        fragment.repeatButton.isEnabled =false
        // withContext suspends until the delete ends, so the back stack is popped only after the
        // pages are gone.
        withContext(Dispatchers.IO) {
            setupTask( TSDeleteAllPages)
        }
        val actionBar = (fragment.requireActivity() as AppCompatActivity).supportActionBar
        actionBar!!.hide()
        // Pop the whole back stack
        fragment.parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    } catch (e: Exception) {
        val errorMsg = "FragmentPhotoPaymentResult repeatScanClick Exception: $e"
        val context = fragment.context
        // This is null when the fragment is detached, and showErrorAlert then gets a null context
        // and title.
        val errorTitle = fragment.context?.getString(R.string.error_deleting_page)
        GlobalScope.async { showErrorAlert(errorMsg, context, errorTitle) }.await()
    }
    finally {
        // This runs on success and on failure, so the button never stays disabled.
        fragment.repeatButton.isEnabled =true
    }
}
