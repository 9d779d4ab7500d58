/*
 * Builds the dialog card in code, with no layout file. The title is fixed, setMessage fills the
 * message line, and setOnCloseClickListener hands the close button's clicks to the caller.
 */
package de.dalrerex.sdk.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import de.dalrerex.sdk.docutainsdkshowcase.R

/**
 * The content of the scanner's error dialog: a title, the message and a close button.
 */
class ScannerErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val messageView: TextView
    private val closeButton: MaterialButton

    init {
        orientation = VERTICAL
        val padding = Helper.dpToPx(24)
        // The padding is 24 dp on the top and sides and half of that, 12 dp, at the bottom.
        setPadding(padding, padding, padding, padding / 2)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = Helper.dpToPx(8).toFloat()
        }
        addView(TextView(context).apply {
            setText(R.string.error)
            textSize = 20f
            setTextColor(Color.BLACK)
        })
        messageView = TextView(context).apply {
            textSize = 16f
            setTextColor(Color.DKGRAY)
            // Half the padding above and below keeps the message apart from the title and the
            // button.
            setPadding(0, padding / 2, 0, padding / 2)
        }
        addView(messageView)
        // The borderless style is passed as the default style attribute, so the button is drawn
        // without a filled background.
        closeButton = MaterialButton(context, null, R.attr.borderlessButtonStyle).apply {
            setText(R.string.ok)
        }
        // Gravity END in this vertical layout puts the wrap-content button at the end side of the
        // card.
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
    }

    fun setMessage(message: String?) {
        messageView.text = message
    }

    fun setOnCloseClickListener(listener: OnClickListener) {
        closeButton.setOnClickListener(listener)
    }
}
