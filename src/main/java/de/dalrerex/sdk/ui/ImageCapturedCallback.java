package de.dalrerex.sdk.ui;

import android.content.Context;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import app.scan2.CaptureManager;
import app.scan2.FragmentScanAction;
import app.ui.BatchElement;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import app.ui.ShowMessageCoroutine;
import app.ui.ShowMessageCoroutineKt;

/**
 * Capture callback. A taken picture goes to the batch worker; a failure is reported to the user.
 * Either way the fragment's scan state is reset for the next capture.
 */
public final class ImageCapturedCallback extends ImageCapture.OnImageCapturedCallback {
    public final ScanFragment fragment;

    public ImageCapturedCallback(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ImageCaptureException cameraError) {
        int code = cameraError.getImageCaptureError();
        // A closed camera shows no message, but the scan state is still reset below.
        if (code != ImageCapture.ERROR_CAMERA_CLOSED) {
            Context messageContext = fragment.getContext();
            // The short message is null when the fragment is no longer attached to a context.
            String shortMessage = messageContext != null
                    ? messageContext.getString(R.string.error_capture_try_again)
                    : null;
            String debugMessage = "FragmentScan OnImageCapturedCallback onError Code: " +
                    code +
                    " Message: " +
                    cameraError.getMessage();
            ShowMessageCoroutineKt.runToEnd(
                    new ShowMessageCoroutine(messageContext, shortMessage, debugMessage, null));
        }
        // Runs for every error code, so the next capture can start.
        ScanFragment.resetScanState(fragment);
    }

    @Override
    public final void onCaptureSuccess(ImageProxy image) {
        BaseScannerConfiguration config = ActivityDalrerex.Companion.getDocumentScannerConfiguration();
        int maxPages = config.getMaxNumberPages$Dalrerex_SDK_UI_release();
        boolean last = !config.getMultiPage() || fragment.isRescan();
        try {
            // The picture is cut by the corners detected in the frames before it.
            TaskQueue.add(new BatchElement(image, image.getWidth(), image.getHeight(), config.getPreCaptureFocus()),
                    CaptureManager.INSTANCE.getHistoryRauten());
            CaptureManager.INSTANCE.setCaptureStatus(ImageManager.CaptureStatus.PICTURE_STORED);
            last = last || maxPages > 0 && TaskQueue.pageCount() >= maxPages;
            if (fragment.getActivity() != null) {
                // capture feedback: page count, shutter, vibration, outline cleared
                fragment.getActivity().runOnUiThread(new FragmentScanAction(fragment, 11));
            }
        } catch (Exception e) {
            image.close();
            Logger.error("FragmentScan onCaptureSuccess Exception: " + e);
        }
        if (last) {
            // one page (the retaken one) or the most pages the configuration allows: the scan ends here
            BuildersKt.launch(fragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ScanFinishCoroutine(fragment, false, null));
            return;
        }
        ScanFragment.resetScanState(fragment);
    }
}
