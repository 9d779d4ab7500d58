package de.dalrerex.sdk.docutainsdkshowcase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.showcase.ui.DialogClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import de.dalrerex.sdk.DalrerexSDK

/**
 * The showcase's start screen: a button for each thing the SDK does.
 */
class MainActivity : AppCompatActivity() {
    lateinit var imageImportButton: MaterialButton
    lateinit var pdfImportButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        imageImportButton = findViewById(R.id.image_import_button)
        pdfImportButton = findViewById(R.id.pdf_import_button)

        if (!ShowcaseApplication.sdkInitialized) {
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
        button.icon = if (loading) IndeterminateDrawable.createCircularDrawable(this, CircularProgressIndicatorSpec(this, null)) else null
    }
}
