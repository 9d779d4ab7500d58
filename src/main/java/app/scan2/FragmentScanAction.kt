/*
 * Turns one integer action code into one UI step on a ScanFragment, so that each step can be
 * handed to a view queue, a UI-thread call or an animation end hook as a Runnable. Most codes
 * touch a single piece of fragment state: the camera, the torch and page counter, the shutter
 * overlay, the path drawable, the focus toast, or the isScanRunning and isLoading flags. Some
 * steps queue further steps. Code 9 posts code 10. The capture branch hides the toast through code
 * 4 and ends its shutter fade through code 2.
 */
package app.scan2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.Helper
import de.dalrerex.sdk.ui.Logger.INSTANCE as Logger
import de.dalrerex.sdk.ui.ScanFragment
import app.scan.CaptureErrorLogger

/**
 * The action code is fixed at construction, and any value outside 0 to 10 falls through to the
 * capture-feedback branch.
 */
class FragmentScanAction(
    private val fragment: ScanFragment,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {

            // Codes 0, 7 and 10 all make the same startCamera call; 10 is the code that code 9
            // posts.
            0 -> { // start camera
                fragment.startCamera()
            }
            1 -> { // torch and page counter off
                fragment.updateTorchButton(false)
                fragment.updatePageCount(false)
            }
            // Runs when the capture fade has brought the shutter's alpha to 0. It hides the view
            // before restoring alpha to 1, so the next flash starts opaque without showing a flash
            // now. A null binding throws here and is logged.
            2 -> { // shutter flash end action
                try {
                    fragment.binding!!.shutter.visibility = View.INVISIBLE;
                    fragment.binding!!.shutter.alpha = 1f;
                } catch (e: Exception) {
                    CaptureErrorLogger.log("FragmentScan shutter() endAction Exception: ", e, Logger);
                }
            }
            3 -> { // pathDrawable.startAnimating
                fragment.pathDrawable?.startAnimating();
            }
            // A null toast is skipped by the safe call, and a failing cancel is only logged.
            4 -> { // hide focus toast
                try {
                    fragment.toast?.cancel();
                } catch (e: Exception) {
                    CaptureErrorLogger.log("FragmentScan hideFocusToast Exception: ", e, Logger);
                }
            }
            // The current toast is cancelled before it is replaced, so only one focus hint is on
            // screen. The new one is stored on the fragment so that code 4 can cancel it later.
            5 -> { // showFocusToast
                try {
                    fragment.toast?.cancel();
                    fragment.toast = Toast(fragment.requireActivity())
                    fragment.toast!!.duration = Toast.LENGTH_LONG
                    fragment.toast!!.setGravity(Gravity.CENTER, 0, 0)

                    // Inflated with no parent; if the layout's root is not a TextView, the cast
                    // throws and the exception is logged below.
                    val view = fragment.layoutInflater.inflate(R.layout.simple_text_toast, null) as TextView
                    view.text = ActivityDalrerex.documentScannerConfiguration.textConfig.textFocusHint

                    // Dark background with rounded corners for the focus hint
                    val shapeModelBuilder = ShapeAppearanceModel().toBuilder()
                    // A 32 dp radius is converted to pixels and applied to all four corners.
                    val cornerRadius = Helper.dpToPx(32).toFloat()
                    shapeModelBuilder.setAllCorners(CornerFamily.ROUNDED, cornerRadius)
                    val shapeAppearanceModel = shapeModelBuilder.build()

                    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
                    // Opaque near-black fill, applied as the toast view's background.
                    shapeDrawable.setFillColor(ColorStateList.valueOf(Color.rgb(18, 18, 18)))
                    ViewCompat.setBackground(view, shapeDrawable)

                    fragment.toast!!.setView(view as View)
                    fragment.toast!!.show()
                } catch (e: Exception) {
                    CaptureErrorLogger.log("FragmentScan showFocusToast Exception: ", e, Logger);
                }
            }
            // This code only clears the flag; none of these actions sets it to true.
            6 -> { // isScanRunning=false
                fragment.isScanRunning = false;
            }
            7 -> { fragment.startCamera() } // startCamera on permission grant
            8 -> { fragment.isLoading = false } // reset loading flag

            10 -> { fragment.startCamera() }

            // Instead of calling startCamera directly, this queues code 10 behind the work already
            // pending on the preview view. If the binding or the preview view is null, nothing is
            // posted and the camera does not start.
            9 -> { // defer startCamera to the preview view's queue
                fragment.binding?.previewView?.post(FragmentScanAction(fragment, 10));
            }
            else -> {
                // Capture feedback. The page counter is shown only in multi-page mode.
                if (ActivityDalrerex.documentScannerConfiguration.multiPage) {
                    fragment.updatePageCount(true);
                }
                // Hides the focus toast on the UI thread; when the fragment has no activity, the
                // call is skipped.
                fragment.activity?.runOnUiThread(FragmentScanAction(fragment, 4));

                // Shutter flash animation
                try {
                    fragment.binding!!.shutter.visibility = View.VISIBLE;
                    // Fades the shutter from visible to alpha 0 over initDelayMs milliseconds (300
                    // gives a 300 ms flash), then code 2 hides it and resets alpha.
                    fragment.binding!!.shutter.animate()
                        .alpha(0f)
                        .setDuration(fragment.initDelayMs.toLong())
                        .withEndAction(FragmentScanAction(fragment, 2));
                } catch (e: Exception) {
                    CaptureErrorLogger.log("FragmentScan shutter() Exception: ", e, Logger);
                }

                // Vibrate only if vibrateOnCapture config is true
                if (ActivityDalrerex.documentScannerConfiguration.vibrateOnCapture) {
                    // A detached fragment has no context, so vibration is skipped.
                    val context = fragment.context;
                    if (context != null) {
                        try {
                            // SDK 31 and up uses the default vibrator from VibratorManager. SDK 29
                            // and 30 use a predefined double click. SDK 26 to 28 use a 50 ms
                            // one-shot, since createPredefined needs API 29. Older versions call
                            // vibrate(50) with a millisecond count.
                            val sdk = Build.VERSION.SDK_INT
                            if (sdk >= 31) {
                                // API 31+: VibratorManager
                                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                                val doubleClick = VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK)
                                val vib = vibratorManager.defaultVibrator
                                if (vib.hasVibrator()) {
                                    vib.vibrate(doubleClick)
                                }
                            } else if (sdk >= 26) {
                                // API 26-30: Vibrator service
                                val vib = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                val doubleClick = if (sdk >= 29) {
                                    VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK)
                                } else {
                                    VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
                                }
                                if (vib.hasVibrator()) {
                                    vib.vibrate(doubleClick)
                                }
                            } else {
                                // Below API 26
                                val vib = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                if (vib.hasVibrator()) {
                                    vib.vibrate(50)
                                }
                            }
                        } catch (e: Exception) {
                            CaptureErrorLogger.log("Vibrator failed with Exception: ", e, Logger);
                        }
                    }
                }

                // Reset the path drawable
                fragment.pathDrawable!!.clear()
            }
        }
    }
}
