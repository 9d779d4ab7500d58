package de.dalrerex.sdk.docutainsdkshowcase

import android.app.Application
import android.widget.Toast
import app.ui.PaymentResultCoroutine
import de.dalrerex.sdk.DalrerexSDK

/**
 * The showcase app: it initialises the SDK with the licence key of R.string.license_key once, when
 * the app starts.
 */
class ShowcaseApplication : Application(), PaymentResultCoroutine {

    override fun onCreate() {
        super.onCreate()
        sdkInitialized = DalrerexSDK.initSDK(this, getString(R.string.license_key))
    }

    override fun showInvalidTrialLicenceOnOpen(): Boolean {
        Toast.makeText(this, DalrerexSDK.getLastError(), Toast.LENGTH_LONG).show()
        return false
    }

    companion object {
        /** Whether initSDK accepted the licence; MainActivity tells the user when it did not. */
        var sdkInitialized = false
    }
}
