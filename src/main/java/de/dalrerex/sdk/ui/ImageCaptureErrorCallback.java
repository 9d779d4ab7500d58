package de.dalrerex.sdk.ui;

import android.content.Context;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import coroutines.CoroutineLauncher;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import app.ui.ShowMessageCoroutine;

/**
 * Capture callback that only handles failures. It reports the error to the user and resets the
 * fragment's scan state.
 */
public final class ImageCaptureErrorCallback extends ImageCapture.OnImageCapturedCallback {
    public final ScanFragment fragment;

    public ImageCaptureErrorCallback(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ImageCaptureException cameraError) {
        int code = cameraError.getImageCaptureError();
        // A closed camera shows no message, but the scan state is still reset below.
        if (code != ImageCapture.ERROR_CAMERA_CLOSED) {
            Context context = fragment.getContext();
            Context messageContext = fragment.getContext();
            // The short message is null when the fragment is no longer attached to a context.
            String shortMessage = messageContext != null
                    ? messageContext.getString(R.string.error_capture_try_again)
                    : null;
            String debugMessage = "FragmentScan OnImageCapturedCallback onError Code: " +
                    code +
                    " Message: " +
                    cameraError.getMessage();
            CoroutineLauncher.runBlocking(
                    new ShowMessageCoroutine(context, shortMessage, debugMessage, null));
        }
        // Runs for every error code, so the next capture can start.
        ScanFragment.resetScanState(fragment);
    }
}
