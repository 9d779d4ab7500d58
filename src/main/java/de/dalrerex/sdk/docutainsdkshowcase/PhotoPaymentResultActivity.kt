/*
 * Shows the string passed in "data" on a single screen; the up arrow only finishes it.
 */
package de.dalrerex.sdk.docutainsdkshowcase

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the payment data that the photo payment returned (the extra "data").
 */
class PhotoPaymentResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_payment_result)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // If the extra is missing, getStringExtra returns null and the text view stays empty.
        findViewById<TextView>(R.id.result_text).text = intent.getStringExtra("data")
    }

    /**
     * Returning true marks the up navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
