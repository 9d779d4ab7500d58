/*
 * Adapts two kinds of work to Callable, chosen by which constructor ran. Kind 0 runs a plain
 * Runnable and returns null. Kind 1 runs a vision detector task on an input image inside a trace
 * session and returns the recognized Text.
 */
package tasks;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import errors.MlKitException;

import image.InputImage;

import java.util.HashMap;
import java.util.concurrent.Callable;

import text.Text;

import trace.NoOpTraceSession;
import trace.TraceConfig;
import trace.TraceSession;
import trace.TraceUtils;

public final class WrappedTask implements Callable {
    /**
     * 0 for the scheduler-and-runnable constructor and 1 for the detector-and-image one; call
     * switches on this value.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public WrappedTask(MobileVisionBase mobileVisionBase, InputImage inputImage) {
        this.kind = 1;
        this.target = mobileVisionBase;
        this.argument = inputImage;
    }

    @Override
    public final Object call() throws MlKitException {
        int kind = this.kind;
        Object object = this.target;
        switch (kind) {
            case 0:
                ((Runnable) object).run();
                return null;
            default: {
                MobileVisionBase mobileVisionBase = (MobileVisionBase) object;
                InputImage inputImage = (InputImage) this.argument;
                HashMap sessions = TraceSession.sessions;
                TraceUtils.ensureInitialized();
                int mode = TraceConfig.mode;
                TraceUtils.ensureInitialized();
                TraceSession session;
                // This test chooses between the shared no-op session and a named session that is
                // created and registered on first use and reused after that.
                if (!Boolean.parseBoolean("")) {
                    session = NoOpTraceSession.instance;
                } else {
                    HashMap registry = TraceSession.sessions;
                    if (registry.get("detectorTaskWithResource#run") == null) {
                        registry.put("detectorTaskWithResource#run", new TraceSession("detectorTaskWithResource#run"));
                    }
                    session = (TraceSession) registry.get("detectorTaskWithResource#run");
                }
                // The session is closed on both the success path and the failure path, so every
                // start is paired with one close.
                session.start();
                Text text;
                try {
                    text = mobileVisionBase.detectorTask.run(inputImage);
                } catch (Throwable error) {
                    try {
                        session.close();
                    } catch (Throwable closeError) {
                        // Attach the close failure to the original error
                        try {
                            // addSuppressed is looked up reflectively, and any failure of that
                            // lookup is swallowed, so the detector error is still the one
                            // rethrown.
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, closeError);
                        } catch (Exception ignored) {
                        }
                    }
                    throw error;
                }
                session.close();
                return text;
            }
        }
    }

    public WrappedTask(TaskScheduler scheduler, Runnable runnable) {
        this.kind = 0;
        // The scheduler is stored only in argument; call does not read it for kind 0.
        this.argument = scheduler;
        this.target = runnable;
    }
}
