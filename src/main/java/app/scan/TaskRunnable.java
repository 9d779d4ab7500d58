/*
 * Runs one of several unrelated small tasks, selected by caseId, using three untyped arguments
 * that each case casts to its own types. The tasks include registering a listener with an
 * executor, a screen-flash pre-capture step, forwarding surface and request callbacks, swapping
 * camera states on live data, and choosing between two runnables by a flag. Others handle a
 * surface request for a preview view, start loading emoji font metadata, and show a scan-hint
 * dialog or an error dialog. The caller must pass arguments whose types match the chosen case, or
 * the casts throw ClassCastException when the task runs.
 */
package app.scan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ValueHolder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import camera.CameraState;
import camera.ListenerEntry;
import core.BinderConfig;
import app.capture.CallbackHandle;
import app.capture.ExecutorBinder;
import core.Failures;
import app.capture.FlashState;
import app.capture.SurfaceRequest;
import debug.DebugLog;
import androidx.appcompat.app.AlertDialog;
import dialog.RequestMonitor;
import emoji.EmojiInitializer;
import entries.EntryConsumer;
import flags.FeatureFlags;
import futures.CaptureCallback;
import app.scan2.DialogClickListener;
import app.scan2.DismissFlagListener;
import app.scan2.FlagSettingListener;
import live.LiveDataHolder;
import preview.SurfaceViewHolder;
import preview.SurfaceViewState;
import request.CompletedRequest;
import session.RequestListener;
import session.SurfacePreparedHolder;
import m6.k_2;
import app.ui.tasks.KeyType;
import app.ui.tasks.SurfaceCallbacks;
import app.ui.tasks.ToggleState;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import util.EmojiFontProvider;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.ActivityDalrerex;
import de.dalrerex.sdk.ui.DalrerexColor;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.ScanHintPopup;
import de.dalrerex.sdk.ui.UiHelpers;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {

    /**
     * Cases 0 through 12 have their own branches, and any other value falls through to the
     * error-dialog branch.
     */
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                SessionRegistry registry = (SessionRegistry) first;
                Executor executor0 = (Executor) second;
                ListenerEntry entry0 = (ListenerEntry) third;
                // The entry is added to the resolver's listener set and is also mapped to its
                // executor, so both collections are updated by the same task.
                ColorResolver resolver = registry.colorResolver;
                ((Set) resolver.listeners).add(entry0);
                ((Map) resolver.executors).put(entry0, executor0);
                return;
            case 1:
                Camera2CapturePipeline camera2CapturePipeline = (Camera2CapturePipeline) first;
                AtomicReference<FlashState> atomicReference = (AtomicReference<FlashState>) second;
                CaptureCallback captureCallback = (CaptureCallback) third;
                int pipelineMode = Camera2CapturePipeline.mode;
                DebugLog.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                long currentTimeMillis = System.currentTimeMillis();
                // The flash UI expires three seconds after this task runs; for example, a current
                // time of 10000 ms gives an expiration of 13000 ms.
                long expirationTimeMillis = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis;
                FlashState flashState = atomicReference.get();
                camera2CapturePipeline.screenFlash.apply(expirationTimeMillis, flashState);
                // The callback is completed with null as soon as apply returns, without waiting
                // for anything further.
                captureCallback.complete(null);
                return;
            case 2:
                SurfacePreparedHolder surfacePreparedHolder = (SurfacePreparedHolder)first;
                CameraCaptureSession session = (CameraCaptureSession)second;
                Surface surface = (Surface)third;
                // Forwards the session and surface unchanged to the callback stored on the holder.
                surfacePreparedHolder.callback.onSurfacePrepared(session, surface);
                return;
            case 3:
                RequestMonitor requestMonitor = (RequestMonitor)first;
                RequestListener requestListener = (RequestListener)second;
                CompletedRequest completedRequest = (CompletedRequest)third;
                Log.d("RequestMonitor", "RequestListener " + requestListener + " done " + requestMonitor);
                ((List) requestMonitor.requests).remove(completedRequest);
                return;
            case 4:
                ExecutorBinder executorBinder = (ExecutorBinder)first;
                Executor executor = (Executor)second;
                CallbackHandle callbackHandle = (CallbackHandle)third;
                BinderConfig defaultConfig = ExecutorBinder.defaultConfig;
                executorBinder.bind(executor, callbackHandle);
                return;
            case 5:
                LiveDataHolder liveDataHolder = (LiveDataHolder)first;
                CameraState previousState = (CameraState)second;
                CameraState newState = (CameraState)third;
                // The previous state is passed to h only when it is non-null, as on a first
                // attach, and always before the new state is passed to e.
                if (previousState != null) {
                    ((androidx.lifecycle.b0_2) liveDataHolder.liveData).h(previousState);
                }
                ((androidx.lifecycle.b0_2) liveDataHolder.liveData).e(newState);
                return;
            case 6:
                ToggleState toggleState = (ToggleState)first;
                Runnable enabledRunnable = (Runnable)second;
                Runnable disabledRunnable = (Runnable)third;
                // Exactly one of the two runnables runs, chosen by the flag's value at the moment
                // this task executes.
                if (toggleState.enabled) {
                    enabledRunnable.run();
                } else {
                    disabledRunnable.run();
                }
                return;
            case 7:
                // fail() does not return
                Failures.fail(((ValueHolder)first).value);
                // The throw is never reached if fail throws, and it lets the compiler treat this
                // branch as ending; if fail did return, throw null would raise a
                // NullPointerException.
                throw null;
            case 8:
                ((EntryConsumer)first).onEntry((KeyType)second, (Map.Entry)third);
                return;
            case 9:
                FeatureFlags featureFlags = (FeatureFlags)first;
                Runnable readyRunnable = (Runnable)second;
                Runnable pendingRunnable = (Runnable)third;
                // As in case 6, exactly one runnable runs, chosen by the ready flag at run time.
                if (featureFlags.ready) {
                    readyRunnable.run();
                } else {
                    pendingRunnable.run();
                }
                return;
            case 10:
                SurfaceViewHolder surfaceView = ((SurfaceViewHolder)first);
                SurfaceRequest surfaceRequest = (SurfaceRequest)second;
                SurfaceCallbacks capturePipeline = (SurfaceCallbacks)third;

                SurfaceViewState surfaceViewImpl = surfaceView.state;
                // The view state is reset before the skip flag is checked, so both paths start
                // from a reset state.
                surfaceViewImpl.reset();
                // A pending skip consumes exactly one request: the flag is cleared, the request is
                // cancelled, and its completer is completed with null.
                if (surfaceViewImpl.skipRequest) {
                    surfaceViewImpl.skipRequest = false;
                    surfaceRequest.cancel();
                    surfaceRequest.completer.complete(null);
                } else {
                    surfaceViewImpl.request = surfaceRequest;
                    surfaceViewImpl.callbacks = capturePipeline;
                    Size resolution = surfaceRequest.resolution;
                    surfaceViewImpl.resolution = resolution;
                    // Clearing surfaceProvided lets tryProvideSurface treat the new request as not
                    // yet served.
                    surfaceViewImpl.surfaceProvided = false;
                    // When no surface can be provided yet, the holder is fixed to the requested
                    // size, for example 1920x1080, so the surface created next matches the
                    // request.
                    if (!surfaceViewImpl.tryProvideSurface()) {
                        DebugLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceViewImpl.holder.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    }
                }
                return;

            case 11:
                EmojiInitializer emojiCompatInitializer = (EmojiInitializer)first;
                androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback emojiCompatInitializer$EmojiCompatInitializerRunnable = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor)third;
                // getClass() throws a NullPointerException here if the initializer is null.
                emojiCompatInitializer.getClass();
                try {
                    androidx.emoji2.text.i_2 fontRequestEmojiCompatConfig = EmojiFontProvider.create(emojiCompatInitializer.context);
                    // A missing config is turned into an exception, so it takes the same failure
                    // path as any other error below.
                    if (fontRequestEmojiCompatConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    } else {

                    androidx.emoji2.text.t_2 metadataLoader = (androidx.emoji2.text.t_2)fontRequestEmojiCompatConfig.a;
                        synchronized (metadataLoader.d) {
                        // The executor is assigned while holding the lock on metadataLoader.d,
                        // before the load call on the next statement.
                        metadataLoader.f = threadPoolExecutor;
                        }
                    fontRequestEmojiCompatConfig.a.a(new androidx.emoji2.text.o_2(emojiCompatInitializer$EmojiCompatInitializerRunnable, threadPoolExecutor));
                    }
                    return;
                } catch (Throwable th) {
                    // Any Throwable, including the exception thrown above, is reported through
                    // onFailed, and the executor is shut down only on this failure path.
                    emojiCompatInitializer$EmojiCompatInitializerRunnable.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }

            case 12: {
                Activity activity = (Activity) first;
                ScanHintPopup scanHintPopup = (ScanHintPopup) second;
                k_2 ignoreCloseDialogState = (k_2) third;
                try {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme);

                LayoutInflater inflater = activity.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.edge_detection_dialog, null);

                    ImageView imageView = dialogView.findViewById(R.id.imageView);

                    // A bad image resource is only logged, so the dialog is still shown without
                    // the image.
                    try {
                        imageView.setImageResource(scanHintPopup.getImageSource());
                } catch (Exception e) {
                        Logger.INSTANCE.error$Dalrerex_SDK_UI_release("ScanHintPopup invalid imageSource provided");
                }

                    TextView dialog_title = dialogView.findViewById(R.id.title);
                    dialog_title.setText(scanHintPopup.getTitle());
                    CharSequence dialog_title_text = dialog_title.getText();
                    // The title is hidden when it is null or blank; for example, a title of "  "
                    // sets the view to GONE.
                    boolean isVisible = dialog_title_text != null && !StringsKt.isBlank(dialog_title_text);
                    dialog_title.setVisibility(isVisible ? View.VISIBLE : View.GONE);

                    TextView dialog_message = dialogView.findViewById(R.id.message);
                    dialog_message.setText(scanHintPopup.getMessage());
                    CharSequence dialog_message_text = dialog_message.getText();
                    // The message follows the same rule as the title: it is hidden when null or
                    // blank.
                    boolean isMessageVisible = dialog_message_text != null && !StringsKt.isBlank(dialog_message_text);
                    dialog_message.setVisibility(isMessageVisible ? View.VISIBLE : View.GONE);

                    builder.setView(dialogView);
                    String closeButtonText = scanHintPopup.getCloseButton();
                    DialogClickListener dialogClickListener = new DialogClickListener(0);

                    builder.setPositiveButton(closeButtonText, dialogClickListener);

                    AlertDialog dialog = builder.create();
                    // The dismiss listener receives the same state object that the catch block
                    // below updates.
                    DismissFlagListener dismissListener = new DismissFlagListener(ignoreCloseDialogState);
                    dialog.setOnDismissListener(dismissListener);
                    dialog.show();

                    // The button colour is set after show(), once the dialog's positive button
                    // exists; with no primary colour configured, the theme default stays.
                    DalrerexColor primaryColor = ActivityDalrerex.Companion.getDocumentScannerConfiguration().getColorConfig().getColorPrimary();
                    if (primaryColor != null) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(UiHelpers.parseThemeColor(activity, primaryColor));
                    }
                } catch (Exception e) {
                    CaptureErrorLogger.log("ScanHintPopup Exception: ", e, Logger.INSTANCE);
                    // This is set to true only when building or showing the scan-hint dialog
                    // fails.
                    ignoreCloseDialogState.I = true;
                }
                return;
            }
            default: {
                Context context = (Context)first;
                String message = (String) second;
                k_2 ignoreCloseDialogState = (k_2) third;

                // Unwraps ContextWrapper layers until an Activity is found; the loop stops at the
                // first Activity, at a context that is not a wrapper, or at a null base context.
                Activity contextActivity = null;
                Context iterator = context;
                Intrinsics.checkNotNullParameter(context, "<this>");
                do {
                    boolean isActivity = iterator instanceof Activity;
                    if (isActivity) {
                        contextActivity = (Activity) iterator;
                        break;
                    }
                    ContextWrapper contextWrapper = null;
                    boolean isWrapper = iterator instanceof ContextWrapper;
                    if (isWrapper) {
                        ContextWrapper wrapped = (ContextWrapper) iterator;

                        contextWrapper = wrapped;
                    }
                    if (contextWrapper == null) {
                        break;
                    }
                    iterator = contextWrapper.getBaseContext();
                } while (iterator != null);
                // When no Activity is found, this throws a NullPointerException before any dialog
                // is built.
                Intrinsics.checkNotNull(contextActivity);

                // The builder uses the unwrapped Activity, while the strings are still read from
                // the context that was passed in.
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(contextActivity, R.style.AlertDialogTheme);

                alertDialogBuilder.setTitle(context.getString(R.string.error));
                alertDialogBuilder.setMessage(message);
                String ok = context.getString(R.string.ok);
                FlagSettingListener dialogClickListener = new FlagSettingListener( ignoreCloseDialogState,0);

                alertDialogBuilder.setPositiveButton(ok, dialogClickListener);
                // The dialog cannot be cancelled, so it is closed only through the OK button's
                // listener, which receives the state object.
                alertDialogBuilder.setCancelable(false);

                AlertDialog alertDialog = alertDialogBuilder.create();
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    CaptureErrorLogger.log("AlertHandler showError exception: ", e, Logger.INSTANCE);
                    ignoreCloseDialogState.I = true;
                }

                // As in case 12, the primary colour, when configured, is applied to the positive
                // button after show().
                DalrerexColor primaryColor = ActivityDalrerex.Companion.getDocumentScannerConfiguration().getColorConfig().getColorPrimary();
                if (primaryColor != null) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(UiHelpers.parseThemeColor(context, primaryColor));
                }
            }

        }
    }
}
