/*
 * Start screen that launches the SDK's scanner and photo payment, an image import, a PDF import
 * and the onboarding. Each result launcher is registered in a field initializer, which runs before
 * the activity starts, as registerForActivityResult requires. Every result goes to an
 * ActivityResultCallbackHandler built with this activity and a kind number. The import buttons and
 * setButtonLoading are public, so code outside the class can switch a button into and out of its
 * loading state. If the SDK did not initialise, onCreate shows a dialog that cannot be cancelled.
 */
package de.dalrerex.sdk.docutainsdkshowcase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.appcompat.app.AppCompatActivity
import app.showcase.ui.ActivityResultCallbackHandler
import app.showcase.ui.DialogClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.ui.DocumentScannerConfiguration
import de.dalrerex.sdk.ui.ScanResult
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentConfiguration
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentResult

/**
 * The showcase's start screen: a button for each thing the SDK does.
 */
@Suppress("UNCHECKED_CAST")
class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageImportButton: MaterialButton
    lateinit var pdfImportButton: MaterialButton

    // One handler serves the four results; its kind tells how it reads each (0 scan, 1 photo
    // payment, 2 image import, 3 PDF import).
    private val scanLauncher = registerForActivityResult(ScanResult(),
        ActivityResultCallbackHandler(this, 0) as ActivityResultCallback<Boolean>)
    private val photoPaymentLauncher = registerForActivityResult(PhotoPaymentResult(),
        ActivityResultCallbackHandler(this, 1) as ActivityResultCallback<String?>)
    private val imageImportLauncher = registerForActivityResult(GetContent(),
        ActivityResultCallbackHandler(this, 2) as ActivityResultCallback<Uri?>)
    /**
     * A second GetContent launcher, separate from the image one, so that each result reaches a
     * handler with its own kind.
     */
    private val pdfImportLauncher = registerForActivityResult(GetContent(),
        ActivityResultCallbackHandler(this, 3) as ActivityResultCallback<Uri?>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        imageImportButton = findViewById(R.id.image_import_button)
        pdfImportButton = findViewById(R.id.pdf_import_button)
        findViewById<MaterialButton>(R.id.scan_button).setOnClickListener {
            scanLauncher.launch(DocumentScannerConfiguration())
        }
        findViewById<MaterialButton>(R.id.photo_payment_button).setOnClickListener {
            photoPaymentLauncher.launch(PhotoPaymentConfiguration())
        }
        // For GetContent the launch argument is the MIME filter of the picker.
        imageImportButton.setOnClickListener { imageImportLauncher.launch("image/*") }
        pdfImportButton.setOnClickListener { pdfImportLauncher.launch("application/pdf") }
        findViewById<MaterialButton>(R.id.onboarding_button).setOnClickListener {
            startActivity(Intent(this, OnboardingActivity::class.java))
        }

        // Application.onCreate runs before any activity is created, so the flag is already set
        // here.
        if (!ShowcaseApplication.sdkInitialized) {
            // Because the dialog cannot be cancelled, it can only be left through its positive
            // button.
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.license_invalid_title)
                .setMessage(getString(R.string.license_invalid_message, DalrerexSDK.getLastError()))
                .setCancelable(false)
                .setPositiveButton(R.string.license_get, DialogClickHandler(0, this))
                .show()
        }
    }

    /** While loading, the button shows a spinner in place of its icon and takes no taps. */
    fun setButtonLoading(button: MaterialButton, loading: Boolean) {
        button.isEnabled = !loading
        // Passing null afterwards removes the icon entirely, including any icon the button had in
        // the layout.
        button.icon = if (loading) IndeterminateDrawable.createCircularDrawable(this, CircularProgressIndicatorSpec(this, null)) else null
    }
}
