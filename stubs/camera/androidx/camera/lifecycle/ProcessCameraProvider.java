/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera.lifecycle, not served here): lists
 * the cameras of the system's camera service and binds use cases to one of them for a lifecycle;
 * they are unbound when the lifecycle is destroyed.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final Context context;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // A new provider, with no bound use cases, replaces the old one whenever the application
        // context changes, while CameraX keeps one provider for the process.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ProcessCameraProvider(context.getApplicationContext());
        }
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }

    public List<CameraInfo> getAvailableCameraInfos() {
        List<CameraInfo> infos = new ArrayList<>();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                infos.add(new LifecycleCamera.Info(id, manager.getCameraCharacteristics(id)));
            }
        } catch (CameraAccessException e) {
            return infos;
        }
        return infos;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        UseCaseGroup.Builder group = new UseCaseGroup.Builder();
        for (UseCase useCase : useCases) {
            group.addUseCase(useCase);
        }
        return bindToLifecycle(owner, selector, group.build());
    }

    /**
     * Nothing checks the calling thread or earlier bindings, where CameraX requires the main
     * thread and throws IllegalStateException for a use case bound to another lifecycle; each call
     * here makes a new camera and a new observer.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        List<CameraInfo> cameras = selector.filter(getAvailableCameraInfos());
        if (cameras.isEmpty()) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        LifecycleCamera camera = new LifecycleCamera(owner, (LifecycleCamera.Info) cameras.get(0));
        List<UseCase> useCases = group.getUseCases();
        for (UseCase useCase : useCases) {
            useCase.bindToCamera(camera, group.getViewPort(), camera::isActive);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner lifecycleOwner) {
                unbind(useCases.toArray(new UseCase[0]));
            }
        });
        return camera;
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase)) {
                useCase.unbindFromCamera();
            }
        }
    }

    public void unbindAll() {
        unbind(bound.toArray(new UseCase[0]));
    }
}
