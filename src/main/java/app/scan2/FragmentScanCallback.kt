/*
 * Serves a ScanFragment both as an activity-result callback and as a camera frame analyzer. The
 * action code chooses how the result is read: 0 as a permission Boolean, 1 as a list of picked
 * Uris, anything else as one picked Uri. analyze handles each frame: while the capture status is
 * before TAKE_PICTURE and the fragment is not paused, it computes the clipping color into the
 * shared CaptureManager state and asks the fragment to try a capture.
 */
package app.scan2

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageAnalysis
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.ImageManager
import de.dalrerex.sdk.ui.ImportImageFromUri
import de.dalrerex.sdk.ui.Logger.INSTANCE as Logger
import de.dalrerex.sdk.ui.ScanFinishCoroutine
import de.dalrerex.sdk.ui.ScanFragment
import app.scan.CaptureErrorLogger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * O must match the action code. The casts below are unchecked against it and throw
 * ClassCastException uncaught on a mismatch.
 */
class FragmentScanCallback<O>(
    private val fragment: ScanFragment,
    private val action: Int
) : ActivityResultCallback<O>, ImageAnalysis.Analyzer {

    override fun onActivityResult(result: O) {
        when (action) {
            0 -> { // camera permission result
                val granted = result as Boolean;
                if (granted) {
                    // Posting code 7 starts the camera from the preview view's queue. A denial
                    // launches ViewSuspendLambda with code 0 in the fragment's scope.
                    fragment.binding!!.previewView.post(FragmentScanAction(fragment, 7));
                } else {
                    fragment.scope.launch(
                        block = ViewSuspendLambda(fragment, null, 0)
                    );
                }
            }
            1 -> { // picked image uris
                @Suppress("UNCHECKED_CAST")
                val uris = result as List<Uri>
                // An empty list does nothing. Otherwise the Uris are stored on the activity before
                // ScanFinishCoroutine runs with true.
                if (!uris.isEmpty()) {
                    ActivityDalrerex.importedImageUris = uris
                    fragment.scope.async(
                        block = ScanFinishCoroutine(fragment, true)
                    )
                }
            }
            else -> { // picked document uri
                // A null Uri is ignored. The import runs in a new MainScope, so it is not
                // cancelled with the fragment's scope.
                val uri = result as Uri?;
                if (uri != null) {
                    val activity = fragment.requireActivity() as ActivityDalrerex;
                    MainScope().launch(
                        block = ImportImageFromUri(activity, uri)
                    )
                }
            }
        }
    }

    fun release() {}

    override fun analyze(image: ImageProxy) {
        try {
            // Enum order decides this check: any status declared before TAKE_PICTURE lets the
            // frame be analysed, and TAKE_PICTURE or later skips it.
            if (CaptureManager.captureStatus.ordinal < ImageManager.CaptureStatus.TAKE_PICTURE.ordinal) {
                if (!fragment.isPausedState) {
                    // A true result sets READY and a false one sets ABORT, and tryStartCapture
                    // runs in both cases so the fragment acts on the new status.
                    if (CaptureManager.loadAndCalcClipingColor(
                        image.planes[0].buffer,
                        image.width, image.height,
                        image.cropRect.left, image.cropRect.top,
                        image.cropRect.width(), image.cropRect.height()
                    )) {
                        CaptureManager.clipingStatus = ImageManager.ClipingCalcStatus.READY;
                    } else {
                        CaptureManager.clipingStatus = ImageManager.ClipingCalcStatus.ABORT;
                    }
                    fragment.tryStartCapture();
                }
            }
        } catch (e: Exception) {
            CaptureErrorLogger.log("FragmentScan analyzeImage Exception: ", e, Logger);
        } finally {
            // The frame is closed whether it was analysed, skipped or failed.
            image.close();
        }
    }
}
