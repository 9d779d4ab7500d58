/*
 * Suspending extension on ScanFragment that takes one picture. It blocks overlapping runs with
 * isLoading and the shared CaptureManager.captureStatus, then waits for focus and exposure on a
 * background dispatcher. It can optionally run a five-point CameraX focus-and-metering action
 * before passing the capture to ImageCapturedCallback. Any exception shows an error dialog and
 * calls onCaptureFailed, and the camera button stays disabled until the outer finally.
 */
package de.dalrerex.sdk.ui

import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.FocusMeteringAction
import app.scan2.CaptureManager
import kotlinx.coroutines.guava.await
import de.dalrerex.sdk.docutainsdkshowcase.R
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@OptIn(DelicateCoroutinesApi::class)
internal suspend fun ScanFragment.runCaptureFocus(resetCapture: Boolean) {
    try {
        try {
            // Disabled before any early return, so every exit path reaches the finally that
            // enables it again.
            binding!!.cameraButton.isEnabled = false
            LibHelper.imageCancelCalcCliping()

            // A forced reset clears isLoading so the busy check below lets this call through.
            if (resetCapture) {
                isLoading = false
            }

            // A call made while busy does not capture: it schedules resetScanState after
            // retryDelayMs, converted to Long for postDelayed, and returns.
            if (isLoading) {
                mHandler.postDelayed(Runnable { resetScanState() }, retryDelayMs.toLong())
                return
            }
            isLoading = true
            // Depends on enum order: any status at or after TAKE_PICTURE means a capture is
            // already under way.
            if (CaptureManager.captureStatus.ordinal >= ImageManager.CaptureStatus.TAKE_PICTURE.ordinal) {
                return
            }
            CaptureManager.captureStatus = ImageManager.CaptureStatus.TAKE_PICTURE
            withContext(Dispatchers.Default) {
                // The wait runs on Dispatchers.Default so the main thread stays free; the caller
                // resumes afterwards.
                waitForFocusAndAutoExposure()
            }
            if (hasFocusLock) {
                return
            }

            // a failed or canceled focus does not stop the picture from being taken
            val focusFinished = try {
                if (ActivityDalrerex.documentScannerConfiguration.preCaptureFocus) {
                    // focus on the center and on the points at 20% / 80% of the preview
                    val centerX = binding!!.previewView.width / 2
                    // Example for a 1080x1920 preview: the center is (540, 960) and the corners
                    // are (216, 384), (864, 384), (216, 1536) and (864, 1536). centerX uses
                    // integer division, so a width of 1081 still gives 540.
                    val centerY = binding!!.previewView.height / 2
                    val topLeftX = binding!!.previewView.width * 0.2
                    val topLeftY = binding!!.previewView.height * 0.2
                    val topRightX = binding!!.previewView.width * 0.8
                    val topRightY = binding!!.previewView.height * 0.2
                    val bottomLeftX = binding!!.previewView.width * 0.2
                    val bottomLeftY = binding!!.previewView.height * 0.8
                    val bottomRightX = binding!!.previewView.width * 0.8
                    val bottomRightY = binding!!.previewView.height * 0.8
                    // The factory is sized to the view, so points are given in view pixels and
                    // mapped to the camera through the display rotation.
                    val factory = DisplayOrientedMeteringPointFactory(
                        binding!!.previewView.display,
                        lifecycleCamera!!.cameraInfo,
                        binding!!.previewView.width.toFloat(),
                        binding!!.previewView.height.toFloat()
                    )
                    val center = factory.createPoint(centerX.toFloat(), centerY.toFloat())
                    val topLeft = factory.createPoint(topLeftX.toFloat(), topLeftY.toFloat())
                    val topRight = factory.createPoint(topRightX.toFloat(), topRightY.toFloat())
                    val bottomLeft = factory.createPoint(bottomLeftX.toFloat(), bottomLeftY.toFloat())
                    val bottomRight = factory.createPoint(bottomRightX.toFloat(), bottomRightY.toFloat())
                    // Starts with the center point and adds the four corners, each with the
                    // builder's default metering modes.
                    val focusAction = FocusMeteringAction.Builder(center)
                        .addPoint(topLeft)
                        .addPoint(bottomLeft)
                        .addPoint(topRight)
                        .addPoint(bottomRight)
                        .build()
                    prepareFocus()
                    val future = lifecycleCamera!!.cameraControl.startFocusAndMetering(focusAction)
                    // Suspends until the camera reports a result; a failed or canceled action
                    // throws and makes focusFinished false.
                    future.await()
                }
                // Also true when preCaptureFocus is off, so the capture goes ahead without a focus
                // action.
                true
            } catch (e: Exception) {
                false
            }

            if (!focusFinished) {
                Logger.error("Pre capture camera focus canceled")
                // Runs only while the fragment has an activity; the capture still continues below.
                activity?.runOnUiThread {
                    resetScanState()
                }
            }

            // Checked again because hasFocusLock can change during the focus wait.
            if (hasFocusLock) {
                return
            }
            // The captured image is handled by ImageCapturedCallback on cameraExecutor.
            imageCapture!!.takePicture(cameraExecutor, ImageCapturedCallback(this))
        } catch (e: Exception) {
            // Context and text are read before switching scopes; both are null if the fragment is
            // detached.
            val alertContext = context
            val localizedMessage = context?.getString(R.string.error_capture_try_again)
            val message = "FragmentScan takePicture Excpetion: " + e.message
            GlobalScope.async {
                showErrorAlert(message, alertContext, localizedMessage)
            }.await()
            onCaptureFailed()
        }
    } finally {
        // Null-tolerant calls, so a binding cleared by now does not throw here.
        binding?.cameraButton?.isEnabled = true
    }
}
