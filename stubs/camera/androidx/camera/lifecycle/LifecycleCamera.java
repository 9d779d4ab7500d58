/*
 * Stand-in for CameraX's LifecycleCamera (androidx.camera.lifecycle, not served here): the camera
 * bound to a lifecycle. Torch and focus complete at once and report their state; the camera is
 * active while its lifecycle is started.
 */
package androidx.camera.lifecycle;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.TorchState;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

public final class LifecycleCamera implements Camera {
    private final LifecycleOwner owner;
    private final Info info;
    private final Control control = new Control();

    LifecycleCamera(LifecycleOwner owner, Info info) {
        this.owner = owner;
        this.info = info;
    }

    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    /** True while the lifecycle is started, when a real camera would be open. */
    public boolean isActive() {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public CameraControl getCameraControl() {
        return control;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return info;
    }

    private static <T> ListenableFuture<T> done(T value) {
        ResolvableFuture<T> future = ResolvableFuture.create();
        future.set(value);
        return future;
    }

    private final class Control implements CameraControl {
        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            if (!info.hasFlashUnit()) {
                ResolvableFuture<Void> future = ResolvableFuture.create();
                future.setException(new IllegalStateException("No flash unit"));
                return future;
            }
            info.setTorch(torch ? TorchState.ON : TorchState.OFF);
            return done(null);
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            // Reports a successful focus at once for any action, even while inactive, whereas
            // CameraX runs the metering and may report an unsuccessful focus.
            return done(new FocusMeteringResult(true));
        }

        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            return done(null);
        }
    }

    /** The facts of one camera, read from the system's camera service. */
    public static final class Info implements CameraInfo {
        private final String cameraId;
        private final CameraCharacteristics characteristics;
        private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

        Info(String cameraId, CameraCharacteristics characteristics) {
            this.cameraId = cameraId;
            this.characteristics = characteristics;
        }

        public String getCameraId() {
            return cameraId;
        }

        public CameraCharacteristics getCharacteristics() {
            return characteristics;
        }

        @Override
        public boolean hasFlashUnit() {
            return !Boolean.FALSE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }

        void setTorch(int state) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                torchState.setValue(state);
            } else {
                torchState.postValue(state);
            }
        }

        @Override
        public int getSensorRotationDegrees() {
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            return orientation == null ? 0 : orientation;
        }

        @Override
        public int getLensFacing() {
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // An external lens counts as back-facing here, where CameraX reports
            // LENS_FACING_EXTERNAL.
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT
                    ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
        }
    }
}
