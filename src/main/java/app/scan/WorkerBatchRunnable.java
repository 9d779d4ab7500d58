/*
 * Runs one action chosen by mode: one mode logs a line, one hands off to the OCR work loop, and
 * any mode outside 0 to 6 runs a polling loop over the shared task queue. That loop takes the
 * first batch element and its matching array of Raute shapes under a semaphore, loads the JPEG
 * bytes into the library, cuts out the shapes and converts the image. Each failure raises the
 * shared counter. It keeps going until the worker's state asks it to stop, pausing 100 ms after
 * each pass.
 */
package app.scan;

import android.graphics.Rect;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import app.scan2.CaptureManager;
import app.ui.BatchElement;
import app.ui.Raute;
import de.dalrerex.sdk.dataextraction.WorkerOCR;
import de.dalrerex.sdk.ui.LibHelper;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.WorkerBase;
import de.dalrerex.sdk.ui.TaskQueue;

import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

public final class WorkerBatchRunnable implements Runnable {
    public final int mode;
    public WorkerBatchRunnable(int mode) {
        this.mode = mode;
    }
    @Override
    public final void run() {
        // Modes 0, 1, 3, 4 and 6 do nothing, 2 only logs, and 5 runs the OCR work loop.
        switch (mode) {
            case 0:
                break;

            case 1:
                break;

            case 2: {
                Log.d("Camera2CapturePipeline", "enableExternalFlashAeMode disabled");
                break;
            }

            case 3:
                break;

            case 4: {
                break;
            }

            case 5: {
                WorkerOCR.runWorkLoop();
                break;
            }

            case 6: {
                break;
            }

            default:
                String TAG = "WorkerBatch";
                Semaphore lock = TaskQueue.lock;
                WorkerBase worker = TaskQueue.instance;
                // While the flag is already set a second run returns at once, so only one batch
                // loop drives the worker.
                if (worker.getMIsRunning()) {
                    return;
                }
                else {
                    worker.setMIsRunning(true);
                }

                // Executed contantly while running
                while (true) {
                    // A stop request is seen only here, so an element in progress is finished and
                    // the sleep is served first.
                    if (worker.getMShouldState() == WorkerBase.ThreadShouldState.SHOULD_STOP) {
                        break;
                    }

                    // Get new image data
                    try {
                        // An interrupt does not break the wait, so the finally below releases only
                        // a permit that was taken; the interrupt ends the loop at the sleep.
                        lock.acquireUninterruptibly();

                        // Both queues are read at index 0 as a pair, so the n-th batch element
                        // goes with the n-th Raute array, and each pass handles at most one pair.
                        if (TaskQueue.mBatchElements.size() != 0 && TaskQueue.mRautenElements.size() != 0) {
                            BatchElement batchElement = (BatchElement) TaskQueue.mBatchElements.get(0);
                            Raute[] rautenE = (Raute[]) TaskQueue.mRautenElements.get(0);

                            try {
                                ImageProxy pixelBuffer = batchElement.cameraPixelBuffer;
                                // A 1920x1080 frame sets rotate to true; square or portrait frames
                                // leave it false.
                                boolean rotate = batchElement.width > batchElement.height;
                                ByteBuffer jpegBuffer = pixelBuffer.getPlanes()[0].getBuffer();
                                Rect rect = pixelBuffer.getCropRect();
                                CaptureManager captureManager = CaptureManager.INSTANCE;
                                // The crop rectangle goes in as left, top, width and height, and
                                // the length is the buffer's remaining bytes.
                                boolean allFinished = LibHelper.INSTANCE.imageLoadOrgJPEGCamera(jpegBuffer, jpegBuffer.remaining(), batchElement.width, batchElement.height, rotate, batchElement.autoFocus, rect.left, rect.top, rect.width(), rect.height());

                                boolean converted = false;
                                // Clipping and cutting run only after the load reports all
                                // finished, and conversion runs only when the cut succeeds,
                                // because && stops at the first false.
                                if (allFinished)
                                {
                                    captureManager.recalcClipping();
                                    converted = captureManager.cutRaute(rautenE) && LibHelper.INSTANCE.imageConvert(captureManager.getIllustrationFilter());
                                }

                                // Count elements that could not be processed
                                if (!converted) {
                                    TaskQueue.mCounter++;
                                }
                            } catch (Exception e) {
                                Logger.INSTANCE.error$Dalrerex_SDK_UI_release(TAG + " Place 1 Exception: " + e.getMessage());
                                // One element can raise the counter more than once when a later
                                // step, such as the close or the removal, also throws.
                                TaskQueue.mCounter++;
                            } finally {
                                // the camera's picture is given back also when loading or cutting it failed
                                batchElement.cameraPixelBuffer.close();
                            }

                            try {
                                // Both heads are removed even after a failure, so a failed element
                                // is not tried again.
                                TaskQueue.mBatchElements.remove(batchElement);
                                TaskQueue.mRautenElements.remove(rautenE);
                            } catch (Exception ex) {
                                Logger.INSTANCE.error$Dalrerex_SDK_UI_release(TAG + " Place 2 Exception: " + ex.getMessage());
                                TaskQueue.mCounter++;
                            }
                        }
                    } catch (Exception ex) {
                        Logger.INSTANCE.error$Dalrerex_SDK_UI_release(TAG + " Place 3 Exception: " + ex.getMessage());
                        TaskQueue.mCounter++;
                    }
                    finally {
                        // Runs on every pass, including passes where the queues were empty.
                        lock.release();
                    }

                    try {
                        // Also runs when there was nothing to do, so an idle loop checks the
                        // queues about ten times a second.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // cleared as at the loop's end, so a later run is not turned away
                        worker.setMIsRunning(false);
                        // The interrupt leaves run unchecked and ends the loop.
                        throw sneakyThrow(e);
                    }
                }
                // Reached only after a stop request.
                worker.setMIsRunning(false);
                return;
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown as it is; the return type
        // lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
