package app.scan;

import android.graphics.Rect;
import android.util.Log;

import app.capture.c1_2;
import app.scan2.CaptureManager;
import app.ui.BatchElement;
import app.ui.Raute;
import de.dalrerex.sdk.dataextraction.WorkerOCR;
import de.dalrerex.sdk.ui.LibHelper;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.ScanConfig;
import de.dalrerex.sdk.ui.WorkerBase;
import de.dalrerex.sdk.ui.WorkerBatch;

import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

public final class WorkerBatchRunnable implements Runnable {
    public final int mode;
    public WorkerBatchRunnable(int mode) {
        this.mode = mode;
    }
    @Override
    public final void run() {
        // Only the default branch runs the batch loop; the numbered modes do one short action
        // each.
        switch (mode) {
            case 0:
                break;

            case 1:
                break;

            case 2: {
                // Static field read kept for class initialization
                int level = CaptureLog.level;
                Log.d("Camera2CapturePipeline", "enableExternalFlashAeMode disabled");
                break;
            }

            case 3:
                break;

            case 4: {
                break;
            }

            case 5: {
                WorkerOCR.start2();
                break;
            }

            case 6: {
                // Static field read kept for class initialization
                int value = ScanConfig.value;
                break;
            }

            default:
                String TAG = "WorkerBatch";
                Semaphore lock = WorkerBatch.lock;
                WorkerBase worker = WorkerBatch.INSTANCE;
                // Returns at once if the worker is already flagged as running. Otherwise it sets
                // the flag, and clears it again when the loop ends.
                if (worker.getMIsRunning()) {
                    return;
                }
                else {
                    worker.setMIsRunning(true);
                }

                // Executed contantly while running
                while (true) {
                    // The stop request is checked once per pass, so it takes effect only after the
                    // current element and up to 100 ms of sleep.
                    if (worker.getMShouldState() == WorkerBase.ThreadShouldState.SHOULD_STOP) {
                        break;
                    }

                    // Get new image data
                    try {
                        lock.acquire();

                        // Both lists must be non-empty. The heads of the two lists are taken as
                        // one pair, so the lists must stay index-aligned.
                        if (WorkerBatch.mBatchElements.size() != 0 && WorkerBatch.mRautenElements.size() != 0) {
                            BatchElement batchElement = (BatchElement) WorkerBatch.mBatchElements.get(0);
                            Raute[] rautenE = (Raute[]) WorkerBatch.mRautenElements.get(0);

                            try {
                                c1_2 pixelBuffer = batchElement.cameraPixelBuffer;
                                // A landscape frame rotates, e.g. 1920x1080 gives true and
                                // 1080x1920 gives false.
                                boolean rotate = batchElement.width > batchElement.height;
                                ByteBuffer jpegBuffer = pixelBuffer.d()[0].c();
                                Rect rect = pixelBuffer.k();
                                CaptureManager captureManager = CaptureManager.INSTANCE;
                                boolean allFinished = LibHelper.INSTANCE.imageLoadOrgJPEGCamera(jpegBuffer, jpegBuffer.remaining(), batchElement.width, batchElement.height, rotate, batchElement.autoFocus, rect.left, rect.top, rect.width(), rect.height());
                                pixelBuffer.close();

                                boolean converted = false;
                                if (allFinished)
                                {
                                    captureManager.recalcClipping();
                                    // The && short-circuits, so conversion is skipped when cutting
                                    // fails. Both count as one failure below.
                                    converted = CaptureManager.cutRaute(rautenE) && LibHelper.INSTANCE.imageConvert(CaptureManager.illustrationFilter);
                                }

                                // Count elements that could not be processed
                                if (!converted) {
                                    WorkerBatch.mCounter++;
                                }
                            } catch (Exception e) {
                                Logger.INSTANCE.error$Dalrerex_SDK_UI_release(TAG + " Place 1 Exception: " + e.getMessage());
                                WorkerBatch.mCounter++;
                            }

                            try {
                                // Removal runs even after a processing exception, so a failing
                                // element is dropped rather than retried on every pass.
                                WorkerBatch.mBatchElements.remove(batchElement);
                                WorkerBatch.mRautenElements.remove(rautenE);
                            } catch (Exception ex) {
                                Logger.INSTANCE.error$Dalrerex_SDK_UI_release(TAG + " Place 2 Exception: " + ex.getMessage());
                                WorkerBatch.mCounter++;
                            }
                        }
                    } catch (Exception ex) {
                        Logger.INSTANCE.error$Dalrerex_SDK_UI_release(TAG + " Place 3 Exception: " + ex.getMessage());
                        WorkerBatch.mCounter++;
                    }
                    finally {
                        // The lock is released before the sleep so the lists can be filled while
                        // the worker waits.
                        lock.release();
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        throw sneakyThrow(e);
                    }
                }
                worker.setMIsRunning(false);
                return;
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception is thrown unwrapped. The
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
