package dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import capture.CaptureCallback
import com.google.android.material.progressindicator.CircularProgressIndicator
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.ProgressOverlay
import de.dalrerex.sdk.ui.UiHelpers
import androidx.appcompat.app.AlertDialog
import request.CompletedRequest

/**
 * A [Runnable] that performs one of two actions; [run] selects the behaviour
 * based on the [mode] chosen by the constructor that was used.
 *
 * ### Mode 0 – deliver a value
 *
 * * [target] – [CaptureCallback] invoked with [value]
 * * [holder] – [CompletedRequest] to cancel when [indeterminate] is `true`
 * * [indeterminate] – controls whether [holder] is cancelled after the callback returns
 *
 * ### Mode 1 – build progress dialog
 *
 * * [target] – Android [Context]
 * * [value]  – loading message string (or `null`)
 * * [holder] – [ProgressOverlay] whose [ProgressOverlay.dialog] is to be populated
 * * [indeterminate] – sets [CircularProgressIndicator.isIndeterminate]
 */
class ProgressDialogRunnable private constructor(
    private val mode: Int,
    /** Callback (mode 0) or Android [Context] (mode 1). */
    private val target: Any?,
    /** Value for the callback (mode 0) or loading message string (mode 1). */
    private val value: Any?,
    /** [CompletedRequest] to cancel (mode 0) or [ProgressOverlay] (mode 1). */
    private val holder: Any?,
    /** `true` → cancel the future after the callback (mode 0) / indeterminate spinner (mode 1). */
    private val indeterminate: Boolean
) : Runnable {

    constructor(
        activity: FragmentActivity,
        message: String?,
        overlay: ProgressOverlay,
        indeterminate: Boolean
    ) : this(1, activity, message, overlay, indeterminate)

    constructor(
        callback: CaptureCallback,
        value: Any?,
        cancelFuture: Boolean,
        future: CompletedRequest
    ) : this(0, callback, value, future, cancelFuture)

    /**
     * The constructor used fixes mode: only the callback constructor sets 0 and only the dialog
     * constructor sets 1. The casts in each branch rely on that pairing.
     */
    override fun run() {
        when (mode) {
            0 -> {
                (target as CaptureCallback).onResult(value)
                // In mode 0 this flag means "cancel afterwards". If onResult throws, holder is
                // never cancelled.
                if (indeterminate) {
                    (holder as CompletedRequest).cancel(true)
                }
            }

            else -> {
                val context = target as Context
                val msg = value as String?
                val dialogHolder = holder as ProgressOverlay

                val builder = AlertDialog.Builder(context, 0)
                // The null parent means the view is not attached here. It only becomes the dialog
                // content further down.
                val view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
                // A null message leaves the TextView empty.
                view.findViewById<TextView>(R.id.loading_msg).text = msg
                val loader = view.findViewById<CircularProgressIndicator>(R.id.loader)
                    .also { dialogHolder.mCircularProgressIndicator = it }
                loader.isIndeterminate = indeterminate
                val colorPrimary = ActivityDalrerex.documentScannerConfiguration.colorConfig.colorPrimary
                // With no primary colour configured, the indicator keeps the colour from its
                // layout or theme.
                if (colorPrimary != null) {
                    dialogHolder.mCircularProgressIndicator.setIndicatorColor(
                        UiHelpers.parseThemeColor(context, colorPrimary)
                    )
                }
                // Use the inflated view as dialog content and make the dialog non-cancelable
                builder.setView(view)
                builder.setCancelable(false)
                // The dialog is only stored on the overlay here and is not shown.
                dialogHolder.dialog = builder.create()
            }
        }
    }
}
