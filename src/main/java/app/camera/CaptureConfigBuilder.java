/*
 * Collects camera capture options into a MutableOptions set and wraps it with build. Options
 * arrive one at a time from a camera2 CaptureRequest key, always at REQUIRED priority, or in bulk
 * from an OptionsContainer at a priority the caller picks. fromConfig starts a new builder and
 * hands it to the source container inside a ConfigCallback, so the container pushes its own
 * options in.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import app.capture.ErrorLog;
import app.options.CameraConfigHolder;
import app.options.CaptureRequestItem;
import app.options.MutableOptions;
import app.options.OptionPriority;
import app.options.OptionsContainer;
import app.scan.ConfigCallback;
import app.wrapper.CompatWrapper;

import java.util.Set;

public final class CaptureConfigBuilder implements ErrorLog {
    public final MutableOptions mutableConfig;

    @Override
    public final MutableOptions getMutableConfig() {
        return this.mutableConfig;
    }

    /**
     * The current option set goes through CameraConfigHolder.fromMutable, and the fixed 9 is
     * passed to CompatWrapper unchanged.
     */
    public final CompatWrapper build() {
        return new CompatWrapper(9, CameraConfigHolder.fromMutable(this.mutableConfig));
    }

    /**
     * Each key in the source is copied at the one priority the caller gives. What happens to a key
     * that is already present is left to insertOption.
     */
    public final void copyOptions(OptionsContainer optionsContainer, OptionPriority optionPriority) {
        for (CaptureRequestItem captureRequestItem : (Set<CaptureRequestItem>) optionsContainer.getOptionKeys()) {
            this.mutableConfig.insertOption(captureRequestItem, optionPriority, optionsContainer.retrieveOption(captureRequestItem));
        }
    }

    /**
     * CameraKeys maps the camera2 key to the item type the option set uses before it is stored.
     */
    public final void setOption(CaptureRequest.Key key, Object obj) {
        OptionPriority optionPriority = OptionPriority.REQUIRED;
        CaptureRequestItem fromKey = CameraKeys.fromKey(key);
        this.mutableConfig.insertOption(fromKey, optionPriority, obj);
    }

    /**
     * Both branches run MutableOptions.create(), so the argument does not change how the builder
     * starts.
     */
    public CaptureConfigBuilder(int i) {
        if (i != 1) {
            this.mutableConfig = MutableOptions.create();
        } else {
            this.mutableConfig = MutableOptions.create();
        }
    }

    public static CaptureConfigBuilder fromConfig(OptionsContainer optionsContainer) {
        CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder(1);
        // The container drives the copy through the callback, and the builder returns already
        // filled.
        optionsContainer.applyTo(new ConfigCallback(captureConfigBuilder, 2, optionsContainer));
        return captureConfigBuilder;
    }
}
