/*
 * Runs the one-off setup and page-cleanup jobs as a hand-written Kotlin suspend lambda, with one
 * class serving every job and the label choosing the branch. When kotlinx launch starts it, the
 * coroutine machinery calls create with the receiver and completion to get a fresh instance, then
 * resumes that instance, which calls invokeSuspend with Unit; invoke does both steps at once. No
 * branch suspends, so each job runs to its end on the dispatcher it was launched on, which for
 * labels 0 and 1 is the IO pool chosen in DalrerexSDK.initSDK. Those two branches read the
 * application context, which initSDK sets before launching them.
 */
package de.dalrerex.sdk;

import kotlin.ResultKt;
import kotlin.Unit;

import de.dalrerex.sdk.ui.DeviceConfig;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function2;

/**
 * Background task selected by {@code label}:
 * 0 extracts the BIC matcher file, 1 extracts the clipping model,
 * 2 writes the device configuration, 3 and 4 free all scanned pages,
 * any other value stores the current images as original cuts.
 */
public final class SetupTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Copied into every new instance by create and invoke. Any value other than 0 to 4 behaves
     * like 5.
     */
    public final int label;

    public SetupTask(int label, Continuation continuation) {
        // Arity 2 matches Function2: the receiver (the scope) and the continuation.
        super(2, continuation);
        this.label = label;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The launch value is ignored, and only the label and the new completion carry over. A
        // label outside 0 to 4 is normalized to 5, so for example 7 becomes 5, and both reach the
        // default branch.
        switch (this.label) {
            case 0:
                return new SetupTask(0,continuation);
            case 1:
                return new SetupTask(1,continuation);
            case 2:
                return new SetupTask(2,continuation);
            case 3:
                return new SetupTask(3,continuation);
            case 4:
                return new SetupTask(4,continuation);
            default:
                return new SetupTask(5,continuation);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unitResult = Unit.INSTANCE;
        switch (this.label) {
            case 0:
                // Runs the body on the calling thread at once and returns Unit rather than a
                // suspension marker, so a caller of invoke gets the job already finished.
                new SetupTask(0, (Continuation) continuation).invokeSuspend(unitResult);
                return unitResult;
            case 1:
                new SetupTask(1, (Continuation) continuation).invokeSuspend(unitResult);
                return unitResult;
            case 2:
                new SetupTask(2, (Continuation) continuation).invokeSuspend(unitResult);
                return unitResult;
            case 3:
                new SetupTask(3, (Continuation) continuation).invokeSuspend(unitResult);
                return unitResult;
            case 4:
                new SetupTask(4, (Continuation) continuation).invokeSuspend(unitResult);
                return unitResult;
            default:
                new SetupTask(5, (Continuation) continuation).invokeSuspend(unitResult);
                return unitResult;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                // Rethrows if the coroutine was resumed with a failed Result. On a normal start
                // the result is Unit and this does nothing.
                ResultKt.throwOnFailure(result);
                try {
                    // If the output stream below cannot be opened, for example because the
                    // directory does not exist, it throws FileNotFoundException, which is an
                    // IOException and is logged by the catch.
                    String matcherPath = DalrerexSDK.INSTANCE.getAppDataPath() + "/Matcher.Dat";
                    // Only existence is checked, not size or content; an existing file is kept as
                    // is. The copy is written under a temporary name and renamed when complete, so
                    // a copy that failed midway is made again on the next run.
                    if (!new File(matcherPath).exists()) {
                        File partFile = new File(matcherPath + ".part");
                        // Throws IOException if the asset is absent; that is caught below, logged,
                        // and the task ends. Both streams are closed also when the copy fails.
                        try (InputStream input = DalrerexSDK.INSTANCE.getContext().getAssets().open("Matcher.Dat");
                             FileOutputStream fileOutputStream = new FileOutputStream(partFile)) {
                            // read may return fewer bytes than the buffer holds, so only the bytes
                            // read are written. A 2500-byte asset goes out as 1024, 1024 and 452
                            // bytes, then read returns -1.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = input.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                            fileOutputStream.flush();
                        }
                        // renameTo reports failure by returning false. Turning that into an
                        // IOException sends it to the same log line, and the .part file is
                        // truncated and rewritten on the next run.
                        if (!partFile.renameTo(new File(matcherPath))) {
                            throw new IOException("rename of " + partFile + " failed");
                        }
                    }
                } catch (IOException e) {
                    // The false returned by error is ignored, and the task ends normally, so the
                    // launching Job completes without an exception.
                    Logger.INSTANCE.error$Dalrerex_SDK_Core_release("Failed to extract BIC matcher file IOException: " + e.getMessage());
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                try {
                    String modelPath = DalrerexSDK.INSTANCE.getAppDataPath() + "/model.tflite";
                    // copied as the matcher file is: under a temporary name, with both streams closed
                    if (!new File(modelPath).exists()) {
                        File modelPartFile = new File(modelPath + ".part");
                        try (InputStream modelInput = DalrerexSDK.INSTANCE.getContext().getAssets().open("model.tflite");
                             FileOutputStream modelOutputStream = new FileOutputStream(modelPartFile)) {
                            byte[] modelBuffer = new byte[1024];
                            while (true) {
                                int modelRead = modelInput.read(modelBuffer);
                                if (modelRead == -1) {
                                    break;
                                }
                                modelOutputStream.write(modelBuffer, 0, modelRead);
                            }
                            modelOutputStream.flush();
                        }
                        if (!modelPartFile.renameTo(new File(modelPath))) {
                            throw new IOException("rename of " + modelPartFile + " failed");
                        }
                    }
                    // Also runs when the model file already existed, so the native side receives
                    // the path on every start. A failed copy skips this call because the exception
                    // jumps to the catch.
                    LibHelper.INSTANCE.setClipingModelPath(modelPath);
                } catch (IOException e) {
                    Logger.INSTANCE.error$Dalrerex_SDK_Core_release("Failed to extract tensorflow model IOException: " + e.getMessage());
                }
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                // write reports failure as false, which is logged through the UI module's Logger;
                // the task still ends normally.
                if (!DeviceConfig.INSTANCE.write()) {
                    de.dalrerex.sdk.ui.Logger.INSTANCE.error$Dalrerex_SDK_UI_release("FragmentScan DeviceConfig.write() failed");
                }
                break;
            case 3:
                ResultKt.throwOnFailure(result);
                // Labels 3 and 4 do the same work.
                de.dalrerex.sdk.ui.LibHelper.INSTANCE.imageFreeAllScannedPages();
                break;
            case 4:
                ResultKt.throwOnFailure(result);
                de.dalrerex.sdk.ui.LibHelper.INSTANCE.imageFreeAllScannedPages();
                break;
            default:
                ResultKt.throwOnFailure(result);
                // The return value only decides whether a line is logged; both paths leave the
                // switch.
                if (!de.dalrerex.sdk.ui.LibHelper.INSTANCE.imageStoreAktToOrgCut()) {
                    de.dalrerex.sdk.ui.Logger.INSTANCE.error$Dalrerex_SDK_UI_release("FragmentReorderPages ImageManager.storeAktToOrgCut() failed");
                    break;
                }
                break;
        }
        // Every branch reaches this return, so the coroutine completes at once with Unit.
        return Unit.INSTANCE;
    }
}
