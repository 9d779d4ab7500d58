/*
 * Acts as one shared callback for several interfaces, with kind fixing the behaviour of each.
 * apply returns a constant, a list check or a ToggleState wrapper. The insets listener copies the
 * inset sizes onto the view's padding or margins.
 */
package sylatro.ui

import android.view.View
import android.view.ViewGroup
import app.capture.StateSource
import app.docviewer.ValueTransform
import app.scan.CaptureResultMapper
import app.ui.tasks.ToggleState
import de.dalrerex.sdk.ui.photopayment.FragmentPhotoPaymentEmptyResult
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import mapping.Mapper

// Shared callback whose behaviour is selected by kind: window insets handling and value mapping
class InsetsHandler(@JvmField val kind: Int) : OnApplyWindowInsetsListener, Mapper, CaptureResultMapper, ValueTransform {

    override fun apply(value: Any?): Any? {
        if (kind == 1) {
            return true
        }
        if (kind == 2) {
            return null
        }
        if (kind == 4) {
            // The value must be a List, and the result is true only if some entry equals true, so
            // an empty list gives false.
            return (value as List<*>).contains(true)
        }
        if (kind == 5) {
            return false
        }
        if (kind == 7) {
            return false
        }
        if (kind == 10 || kind == 11) {
            return null
        }

        // Every kind not matched above, including 0, wraps the value, which must be a StateSource
        // or the cast throws.
        return ToggleState(value as StateSource)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 28 hands insets handling to the photo payment screen and skips the padding below.
        if (kind == 28) {
            return FragmentPhotoPaymentEmptyResult.applyWindowInsets(v, insets)
        }

        // add insets of system bars and display cutout to avoid overlapping the ui
        val systemBars = insets.getInsets(135)
        when (kind) {
            0, 25 -> v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
            18 -> v.setPadding(systemBars.left, systemBars.top, systemBars.right, v.paddingBottom)
            19, 20, 21, 26 -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            22, 23, 24 -> {
                // These kinds move the view through its margins, so its parent must use margin
                // layout params; the bottom margin and the padding are left alone.
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = systemBars.left
                params.rightMargin = systemBars.right
                params.topMargin = systemBars.top
                v.layoutParams = params
            }
            27 -> v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            else -> v.setPadding(systemBars.left, v.paddingTop, systemBars.right, v.paddingBottom)
        }
        // Insets are returned unchanged, so this listener does not consume them.
        return insets
    }
}
