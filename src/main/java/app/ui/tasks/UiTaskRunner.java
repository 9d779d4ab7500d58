/*
 * Runs one of several unrelated camera, surface and UI jobs on whichever thread executes it,
 * picking the job by taskId and casting owner and payload to the types that job expects. Cases 0
 * and 3 wrap an existing GL texture id in a new SurfaceTexture sized to the request's resolution
 * and hand a Surface built on it to the request, along with a listener that gets the texture and
 * surface. Case 11 builds and binds the CameraX preview, analysis and capture use cases for the
 * scan fragment. The other cases update views, clear surface registrations, forward results or
 * schedule delayed work. Any id without its own case, such as 6 or 8, runs the default branch.
 */
package app.ui.tasks;

import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import app.capture.CaptureManagerRef;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import app.capture.SurfaceOutput;
import app.capture.SurfaceRequest;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;
import app.scan2.CaptureManager;
import app.scan2.FragmentScanAction;
import app.scan2.FragmentScanCallback;
import app.scan2.ProgressDialogRunnable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import app.binding.PageCroppingBinding;
import de.dalrerex.sdk.ui.CroppingImageView;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.PageCroppingFragment;
import de.dalrerex.sdk.ui.ProgressOverlay;
import de.dalrerex.sdk.ui.ScanFragment;
import de.dalrerex.sdk.ui.SubsampleImageView;
import de.dalrerex.sdk.ui.ThumbnailViewHolder;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import async.TypefaceCallback;
import callback.ResultCallback;
import app.ui.FinishActivityCoroutine;
import com.google.common.util.concurrent.ListenableFuture;
import app.scan.CaptureErrorLogger;
import core.ScanAnalyzer;
import core.ToggleTask;
import databinding.FragmentScanBinding;
import dual.FeatureFlags;
import dual.FrameListener;
import dual.SurfaceSlot;
import futures.SurfaceListener;
import gl.GlHelper;
import preview.SurfaceBinder;
import preview.SurfaceRegistry;
import profile.DelayedInitRunnable;
import androidx.core.os.HandlerCompat;
import strictmode.PolicyViolation;

// Runnable whose work is chosen by taskId; owner and payload carry the values it acts on.
public final class UiTaskRunner implements Runnable {
    /**
     * Picks the branch in run(); if it does not match the runtime types of owner and payload, the
     * casts there throw ClassCastException.
     */
    public final int taskId;
    /**
     * The object the chosen job acts on, such as a state holder, view or fragment; its type
     * depends on taskId.
     */
    public final Object owner;
    /**
     * The argument for the chosen job, such as a request, bitmap, context or menu item; its type
     * also depends on taskId.
     */
    public final Object payload;

    /**
     * Arguments arrive as owner, id, payload, unlike the field order; nothing is checked here, so
     * a wrong pairing only fails when run() executes.
     */
    public UiTaskRunner(Object owner, int taskId, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                ToggleState toggleState = (ToggleState) this.owner;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;
                // The counter goes up for each surface handed out; SurfaceReleaseListener lowers
                // it and calls release() on the owner once the request is done with that surface.
                toggleState.count++;
                SurfaceHolder owner = toggleState.holder;
                GlHelper.bindTexture(owner.initialized, true);
                GlHelper.checkGlError(owner.glThread);
                // The texture is built on the holder's existing GL texture id, so frames from the
                // camera land in that texture.
                SurfaceTexture surfaceTexture = new SurfaceTexture(owner.textureId);
                // Buffers must match the request, e.g. a 1920x1080 resolution gives 1920x1080
                // buffers; otherwise the producer would use the texture's default size.
                surfaceTexture.setDefaultBufferSize(surfaceRequest.resolution.getWidth(), surfaceRequest.resolution.getHeight());
                Surface surface = new Surface(surfaceTexture);
                // A ToggleTask with id 5 is registered on the request before the surface is
                // provided.
                surfaceRequest.addCallbacks(toggleState.callbacks, new ToggleTask(toggleState, 5, surfaceRequest));
                // The release listener holds the request, texture and surface so that it can clear
                // the request's cached values and release both objects when the result arrives.
                surfaceRequest.provide(surface, toggleState.callbacks, new SurfaceReleaseListener(toggleState, surfaceRequest, surfaceTexture, surface));
                // Frame-available events go to toggleState and run on its handler.
                surfaceTexture.setOnFrameAvailableListener(toggleState, toggleState.handler);
                return;
            case 1:
                ProcessorSurfaceOutput outputImpl = (ProcessorSurfaceOutput) this.owner;
                ((ResultCallback) ((AtomicReference) this.payload).get()).onResult(new CaptureManagerRef(outputImpl));
                return;
            case 2:
                FeatureFlags featureFlags = (FeatureFlags) this.owner;
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.payload;
                SurfaceListener surfaceListener = new SurfaceListener(featureFlags, 2, surfaceOutput);
                ProcessorSurfaceOutput processorOutput = (ProcessorSurfaceOutput) surfaceOutput;
                // The output supplies its Surface given the shared callbacks and a SurfaceListener
                // with id 2 for this output.
                Surface outputSurface = processorOutput.getSurface(featureFlags.callbacks, surfaceListener);
                featureFlags.slot.registerOutputSurface(outputSurface);
                // The map keeps each output's Surface under its output object after the slot has
                // registered it.
                featureFlags.outputSurfaces.put(processorOutput, outputSurface);
                return;
            case 3:
                FeatureFlags featureFlags2 = (FeatureFlags) this.owner;
                SurfaceRequest surfaceRequest2 = (SurfaceRequest) this.payload;
                // As in case 0, the counter goes up once for each surface provided.
                featureFlags2.count++;
                SurfaceSlot surfaceSlot = featureFlags2.slot;
                GlHelper.bindTexture(surfaceSlot.initialized, true);
                GlHelper.checkGlError(surfaceSlot.glThread);
                // Front-camera requests draw into the slot's front texture id and all others into
                // the back one, so the two cameras fill separate textures.
                SurfaceTexture surfaceTexture2 = new SurfaceTexture(surfaceRequest2.isFrontCamera ? surfaceSlot.frontTextureId : surfaceSlot.backTextureId);
                surfaceTexture2.setDefaultBufferSize(surfaceRequest2.resolution.getWidth(), surfaceRequest2.resolution.getHeight());
                Surface surface2 = new Surface(surfaceTexture2);
                surfaceRequest2.provide(surface2, featureFlags2.callbacks, new FrameListener(featureFlags2, surfaceTexture2, surface2));
                // Only the back texture gets a frame-available listener here; the front texture is
                // just stored, so frame events come only from the back camera's texture.
                if (surfaceRequest2.isFrontCamera) {
                    featureFlags2.frontTexture = surfaceTexture2;
                } else {
                    featureFlags2.backTexture = surfaceTexture2;
                    surfaceTexture2.setOnFrameAvailableListener(featureFlags2, featureFlags2.handler);
                }
                return;
            case 4:
                SurfaceBinder surfaceBinder = (SurfaceBinder) this.owner;
                // The request is passed unchanged to the host's binder.
                surfaceBinder.host.binder.bind((SurfaceRequest) this.payload);
                return;
            case 5:
                SurfaceRegistry surfaceRegistry = (SurfaceRegistry) this.owner;
                SurfaceRequest surfaceRequest3 = (SurfaceRequest) this.payload;
                SurfaceRequest surfaceRequest4 = surfaceRegistry.currentRequest;
                // The current request and surface are cleared only when the finishing request is
                // the same object, so a stale request cannot wipe a newer one.
                if (surfaceRequest4 != null && surfaceRequest4 == surfaceRequest3) {
                    surfaceRegistry.currentRequest = null;
                    surfaceRegistry.currentSurface = null;
                }
                SurfaceCallbacks surfaceCallbacks = surfaceRegistry.callbacks;
                // The callbacks are closed and dropped whichever request finished; a second run
                // finds null and does nothing.
                if (surfaceCallbacks != null) {
                    surfaceCallbacks.close();
                    surfaceRegistry.callbacks = null;
                    return;
                }
                return;
            case 7:
                ((TypefaceCallback) this.owner).onFontLoaded((Typeface) this.payload);
                return;
            case 9:
                String str = (String) this.owner;
                PolicyViolation violation = (PolicyViolation) this.payload;
                // The violation is logged and then rethrown; it can be thrown without a throws
                // clause only because it is unchecked, and it ends whatever thread runs this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            case 10:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.owner;
                Context context = (Context) this.payload;
                // From API 28 the main-looper handler is created as async, so its messages are not
                // held back by sync barriers; older versions use a plain main-looper handler.
                Handler createAsync = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                int max = Math.max(1000, 1);
                // Math.max(1000, 1) is 1000, so the delay is 5000 plus 0 to 999, between 5000 and
                // 5999 ms.
                createAsync.postDelayed(new DelayedInitRunnable(context, 0), random.nextInt(max) + 5000);
                return;
            case 11:
                ListenableFuture<ProcessCameraProvider> providerFuture = (ListenableFuture<ProcessCameraProvider>) this.owner;
                ScanFragment scanFragment = (ScanFragment) this.payload;
                try {
                    // get() blocks until the provider future completes; a failed future throws
                    // ExecutionException, which the first catch handles.
                    ProcessCameraProvider provider = providerFuture.get();
                    FragmentScanBinding scanBinding = scanFragment.binding;
                    int rotation = scanBinding.previewView.getDisplay().getRotation();
                    // Rotations 0 and 180 give a portrait 480x640 target and rotations 90 and 270
                    // a landscape 640x480 one.
                    Size size = rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270 ? new Size(480, 640) : new Size(640, 480);
                    ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
                    analysisBuilder.setTargetResolution(size);
                    // Frames that arrive while the analyzer is busy are dropped so that only the
                    // newest is analyzed; the output is RGBA_8888.
                    analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
                    analysisBuilder.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888);
                    scanFragment.imageAnalysis = analysisBuilder.build();
                    ExecutorService executorService = scanFragment.cameraExecutor;
                    scanFragment.imageAnalysis.setAnalyzer(executorService, new FragmentScanCallback(scanFragment, 3));
                    Preview.Builder previewBuilder = new Preview.Builder();
                    ScanAnalyzer scanAnalyzer = new ScanAnalyzer(3, scanFragment);
                    // Through Camera2 interop, scanAnalyzer receives the capture-session callbacks
                    // of the preview.
                    new Camera2Interop.Extender<>(previewBuilder).setSessionCaptureCallback(scanAnalyzer);
                    Preview previewUseCase = previewBuilder.build();
                    FragmentScanBinding scanBinding2 = scanFragment.binding;
                    previewUseCase.setSurfaceProvider(scanBinding2.previewView.getSurfaceProvider());
                    CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                    // Takes the first camera matching the back selector; with none, get(0) throws
                    // and the generic catch finishes the activity.
                    CameraInfo cameraInfo = (CameraInfo) cameraSelector.filter(provider.getAvailableCameraInfos()).get(0);
                    CameraCharacteristics extractCharacteristics = Camera2CameraInfo.extractCameraCharacteristics(cameraInfo);
                    Object sensorOrientation = extractCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    // Sensor orientation in degrees divided by 90 gives 0 to 3, e.g. 270 becomes
                    // 3, which is the value of Surface.ROTATION_270.
                    int targetRotation = ((Number) sensorOrientation).intValue() / 90;
                    StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) extractCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    Size[] outputSizes = streamConfigurationMap.getOutputSizes(ImageFormat.JPEG);
                    Size selectPreviewSize = ScanFragment.selectPreviewSize(outputSizes);
                    // If the chosen JPEG size's longer side is below 3000 px, e.g. 2592x1944, API
                    // 23 and later also consult the high-resolution sizes, and the choice changes
                    // only when that list is non-empty.
                    if (Build.VERSION.SDK_INT >= 23 && Math.max(selectPreviewSize.getWidth(), selectPreviewSize.getHeight()) < 3000) {
                        Size[] sizes = streamConfigurationMap.getHighResolutionOutputSizes(ImageFormat.JPEG);
                        if (!(sizes == null || sizes.length == 0)) {
                            selectPreviewSize = ScanFragment.selectPreviewSize(sizes);
                        }
                    }
                    // The chosen size is the target; if it is not offered, the closest higher and
                    // then the closest lower size is taken, and higher resolution is preferred
                    // over capture rate.
                    ResolutionSelector resolutionSelector = new ResolutionSelector.Builder().setResolutionStrategy(new ResolutionStrategy(selectPreviewSize, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)).setAllowedResolutionMode(ResolutionSelector.PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE).build();
                    ImageCapture.Builder captureBuilder = new ImageCapture.Builder();
                    captureBuilder.setResolutionSelector(resolutionSelector);
                    captureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY);
                    captureBuilder.setTargetRotation(targetRotation);
                    scanFragment.imageCapture = captureBuilder.build();
                    // All earlier use cases are unbound first, so this call can run again without
                    // binding cameras twice.
                    provider.unbindAll();
                    FragmentScanBinding scanBinding3 = scanFragment.binding;
                    int width = scanBinding3.previewView.getWidth();
                    FragmentScanBinding scanBinding4 = scanFragment.binding;
                    int height = scanBinding4.previewView.getHeight();
                    // The viewport ratio comes from the preview view, e.g. 1080x1920 gives 9:16;
                    // with FILL_CENTER all three use cases are cropped to the same visible region.
                    Rational rational = new Rational(width, height);
                    FragmentScanBinding scanBinding5 = scanFragment.binding;
                    ViewPort viewPort = new ViewPort.Builder(rational, scanBinding5.previewView.getDisplay().getRotation()).setScaleType(ViewPort.FILL_CENTER).build();
                    UseCaseGroup.Builder useCaseGroupBuilder = new UseCaseGroup.Builder();
                    ArrayList<UseCase> arrayList = new ArrayList<>();
                    useCaseGroupBuilder.setViewPort(viewPort);
                    arrayList.add(previewUseCase);
                    ImageAnalysis imageAnalysis = scanFragment.imageAnalysis;
                    arrayList.add(imageAnalysis);
                    ImageCapture imageCapture = scanFragment.imageCapture;
                    arrayList.add(imageCapture);
                    for (UseCase useCase : arrayList) {
                        useCaseGroupBuilder.addUseCase(useCase);
                    }
                    // Binding to the fragment ties the camera to its lifecycle, and the returned
                    // camera is kept on the fragment.
                    scanFragment.lifecycleCamera = (LifecycleCamera) provider.bindToLifecycle(scanFragment, cameraSelector, useCaseGroupBuilder.build());
                    ImageAnalysis analysis = scanFragment.imageAnalysis;
                    Size resolution = analysis.getResolutionInfo().getResolution();
                    int width2 = resolution.getWidth();
                    ImageAnalysis analysis2 = scanFragment.imageAnalysis;
                    Size resolution2 = analysis2.getResolutionInfo().getResolution();
                    // A landscape analysis resolution (width greater than height) pairs 416x312
                    // with the preview view size, otherwise 312x416; e.g. 640x480 gives 416x312.
                    CaptureManager.setScale(width2 > resolution2.getHeight() ? new Size(416, 312) : new Size(312, 416), new Size(scanFragment.binding.previewView.getWidth(), scanFragment.binding.previewView.getHeight()));
                    // The follow-up action runs resumeDelayMs after binding, on the fragment's
                    // handler.
                    scanFragment.mHandler.postDelayed(new FragmentScanAction(scanFragment, 8), scanFragment.resumeDelayMs);
                    return;
                } catch (ExecutionException e) {
                    String string = scanFragment.getString(R.string.error_loading_page);
                    BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishActivityCoroutine(scanFragment, string, "FragmentScan startCamera() ExecutionException: " + e.getMessage(), null));
                    return;
                } catch (InterruptedException e) {
                    String string = scanFragment.getString(R.string.error_loading_page);
                    BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishActivityCoroutine(scanFragment, string, "FragmentScan startCamera() InterruptedException: " + e.getMessage(), null));
                    return;
                } catch (Exception e2) {
                    String string2 = scanFragment.getString(R.string.error_loading_page);
                    BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishActivityCoroutine(scanFragment, string2, "FragmentScan startCamera() Exception: " + e2.getMessage(), null));
                    return;
                }
            case 12:
                CroppingImageView croppingImageView = (CroppingImageView) this.owner;
                Bitmap bitmap = (Bitmap) this.payload;
                // Shows the given bitmap in the cropping view.
                croppingImageView.setImageBitmap(bitmap);
                return;
            case 13:
                ProgressOverlay progressOverlay = (ProgressOverlay) this.owner;
                Context context2 = (Context) this.payload;
                // Nothing is posted if the overlay was dismissed meanwhile. The context must be an
                // Activity or the cast fails.
                if (!progressOverlay.dismissed) {
                    ((Activity) context2).runOnUiThread(new ProgressDialogRunnable(progressOverlay, 1));
                    return;
                }
                return;
            case 14:
                SubsampleImageView subsampleImageView = (SubsampleImageView) this.owner;
                Bitmap bitmap2 = (Bitmap) this.payload;
                try {
                    SubsamplingScaleImageView subsamplingScaleImageView = subsampleImageView.imageView;
                    // When an image has already loaded, the view's current state is passed back
                    // in, so zoom and pan survive the new bitmap; otherwise null lets it start
                    // fresh.
                    subsamplingScaleImageView.setImage(ImageSource.cachedBitmap(bitmap2), subsampleImageView.getLoaded() ? subsampleImageView.imageView.getState() : null);
                    return;
                } catch (Exception e3) {
                    // Errors are only logged, so a failed load leaves the previous image in place.
                    CaptureErrorLogger.log("SubsampleImageView loadImage() runOnUiThread Exception: ", e3, Logger.INSTANCE);
                    return;
                }
            case 15:
                ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) this.owner;
                Ref.ObjectRef bitmapHolder = (Ref.ObjectRef) this.payload;
                // The progress indicator is hidden before the bitmap is shown, and the image then
                // fades in with the platform fade_in animation.
                thumbnailViewHolder.progressIndicator.hide();
                // The bitmap comes from the ObjectRef's element at run time, not at the time the
                // task was built.
                thumbnailViewHolder.imageView.setImageBitmap((Bitmap) bitmapHolder.element);
                thumbnailViewHolder.imageView.setVisibility(View.VISIBLE);
                ImageView imageView = thumbnailViewHolder.imageView;
                Animation loadAnimation = AnimationUtils.loadAnimation(imageView.getContext(), android.R.anim.fade_in);
                imageView.startAnimation(loadAnimation);
                return;
            default:
                // Default branch: hides the cropping progress indicator and re-enables the menu
                // item given as payload.
                PageCroppingFragment pageCroppingFragment = (PageCroppingFragment) this.owner;
                MenuItem menuItem = (MenuItem) this.payload;
                PageCroppingBinding binding = pageCroppingFragment.viewBinding;
                binding.progressIndicator.hide();
                menuItem.setEnabled(true);
                return;
        }
    }
}
