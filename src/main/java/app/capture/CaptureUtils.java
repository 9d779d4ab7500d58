/*
 * Static helpers shared by the capture code. They merge two option containers key by key and read
 * typed options from a config with fallbacks. They also map small integer codes to state names and
 * back, write flash EXIF tags, apply fragment view visibility states and append steps to a capture
 * chain. The class holds no fields, so nothing carries over between calls. The visibility name,
 * effect and state helpers share one numbering: 1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE.
 */
package app.capture;

import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callback.CompletionCallback;

import app.scan.CaptureErrorLogger;
import capture.ResolutionFilter;
import capture.ScanListener;

import impl.CameraConfigHolder;
import impl.CaptureChain;
import impl.CaptureMetadata;
import impl.CaptureRequestItem;
import impl.ConfigKeys;
import impl.ConfigOptionKeys;
import impl.ConfigProvider;
import impl.MutableOptions;
import impl.OptionPriority;
import impl.OptionsContainer;
import impl.ReadableConfig;
import impl.UseCaseConfigSet;

import pipeline.CaptureAction;
import pipeline.CaptureStep;

import ratio.AspectRatioStrategy;

import resolution.ResolutionInfo;
import resolution.ResolutionStrategy;

import result.ListenableResult;

import target.TargetConfig;

import util.ExifBuilder;
import util.Logger;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.bj;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public abstract class CaptureUtils {
    /**
     * Throws ClassCastException for any non-null argument and returns quietly for null; the other
     * assertNull helpers below follow the same pattern.
     */
    public static void assertNullParcelable(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static void assertNullTextResult(bj value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void assertNullCallback(CompletionCallback callback) {
        if (callback != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws unconditionally, whatever the argument is, null included.
     */
    public static void throwClassCast(Object object) {
        throw new ClassCastException();
    }

    public static void noOp() {
    }

    public static void assertNullObject(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Layers the first container over the second. The result starts from the second container's
     * options (or an empty set), and mergeOption then writes each key of the first over it, so on
     * a shared key the first container's value and priority win. Passing two nulls returns the
     * shared EMPTY holder instead of building a new one.
     */
    public static CameraConfigHolder mergeOptions(OptionsContainer optionsContainer, OptionsContainer optionsContainers) {
        CameraConfigHolder cameraConfigHolder;
        if (optionsContainer == null && optionsContainers == null) {
            return CameraConfigHolder.EMPTY;
        }
        // When only the first container is given, the loop below fills an empty option set, so the
        // result holds just the first container's keys.
        MutableOptions mutableOptions = optionsContainers != null ? MutableOptions.from(optionsContainers) : MutableOptions.create();
        if (optionsContainer != null) {
            Set<CaptureRequestItem> optionKeys = optionsContainer.keys();
            for (CaptureRequestItem option : optionKeys) {
                // Argument order matters here: the second container is passed as the base and the
                // first as the overriding source.
                CaptureUtils.mergeOption(mutableOptions, optionsContainers, optionsContainer, option);
            }
        }
        cameraConfigHolder = CameraConfigHolder.of(mutableOptions);
        return cameraConfigHolder;
    }

    /**
     * Writes one key into the merged set, taking the priority from the overriding container in
     * every case. The base container may be null. The resolution key gets field-by-field merging,
     * and every other key is copied whole.
     */
    public static void mergeOption(MutableOptions mutableOptions, OptionsContainer optionsContainer, OptionsContainer optionsContainers, CaptureRequestItem captureRequestItem) {
        if (Objects.equals(captureRequestItem, ConfigKeys.RESOLUTION_KEY)) {
            ResolutionInfo resolutionInfo = (ResolutionInfo) optionsContainers.retrieve(captureRequestItem, null);
            ResolutionInfo baseInfo = optionsContainer != null ? (ResolutionInfo) optionsContainer.retrieve(captureRequestItem, null) : null;
            OptionPriority priority = optionsContainers.get(captureRequestItem);
            if (resolutionInfo != null) {
                // Example: a new value (no aspect strategy, strategy S, no filter, mode 0) over a
                // base of (aspect R, strategy T, filter F, mode 3) gives (R, S, F, 3), because a
                // mode of 0 counts as unset.
                if (baseInfo != null) {
                    // Fields set on the new value win; unset ones fall back to the base value
                    AspectRatioStrategy aspectRatioStrategy = resolutionInfo.aspectRatioStrategy == null ? baseInfo.aspectRatioStrategy : resolutionInfo.aspectRatioStrategy;
                    ResolutionStrategy resolutionStrategy = resolutionInfo.resolutionStrategy == null ? baseInfo.resolutionStrategy : resolutionInfo.resolutionStrategy;
                    ResolutionFilter resolutionFilter = resolutionInfo.resolutionFilter == null ? baseInfo.resolutionFilter : resolutionInfo.resolutionFilter;
                    int allowedMode = resolutionInfo.allowedMode == 0 ? baseInfo.allowedMode : resolutionInfo.allowedMode;
                    resolutionInfo = new ResolutionInfo(aspectRatioStrategy, resolutionStrategy, resolutionFilter, allowedMode);
                }
            } else {
                // If the overriding container yields null for the resolution key, the base value
                // is kept, still under the overriding priority; if both are null, null is
                // inserted.
                resolutionInfo = baseInfo;
            }
            mutableOptions.insert(captureRequestItem, priority, resolutionInfo);
            return;
        }
        // Non-resolution keys replace whatever the base held, with no field-level merging.
        mutableOptions.insert(captureRequestItem, optionsContainers.get(captureRequestItem), optionsContainers.getAny(captureRequestItem));
    }

    /**
     * Unmatched codes, 0 included, return the four-letter string "null" rather than a null
     * reference, so the result can be concatenated without a check; the name helpers below do the
     * same.
     */
    public static String cameraStateName(int n) {
        if (n == 1) {
            return "PENDING_OPEN";
        }
        if (n == 2) {
            return "OPENING";
        }
        if (n == 3) {
            return "OPEN";
        }
        if (n == 4) {
            return "CLOSING";
        }
        if (n == 5) {
            return "CLOSED";
        }
        return "null";
    }

    public static String transitionName(int n) {
        if (n == 1) {
            return "NONE";
        }
        if (n == 2) {
            return "ADDING";
        }
        if (n == 3) {
            return "REMOVING";
        }
        return "null";
    }

    public static String visibilityName(int n) {
        if (n == 1) {
            return "REMOVED";
        }
        if (n == 2) {
            return "VISIBLE";
        }
        if (n == 3) {
            return "GONE";
        }
        if (n == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    /**
     * Code 1 (UNKNOWN) is the state that addFlashExifTags skips without writing any tags.
     */
    public static String flashStateName(int n) {
        if (n == 1) {
            return "UNKNOWN";
        }
        if (n == 2) {
            return "NONE";
        }
        if (n == 3) {
            return "READY";
        }
        if (n == 4) {
            return "FIRED";
        }
        return "null";
    }

    public static String imageFormatName(int n) {
        if (n == 1) {
            return "PRIV";
        }
        if (n == 2) {
            return "YUV";
        }
        if (n == 3) {
            return "JPEG";
        }
        if (n == 4) {
            return "JPEG_R";
        }
        if (n == 5) {
            return "RAW";
        }
        return "null";
    }

    /**
     * Casts whatever is stored, with no default; a stored value of another type fails here with
     * ClassCastException.
     */
    public static UseCaseConfigSet getUseCaseConfig(ReadableConfig readableConfig) {
        return (UseCaseConfigSet) readableConfig.getAny(ReadableConfig.USE_CASE_CONFIG);
    }

    public static ExtendedConfig getExtendedConfig(ReadableConfig readableConfig) {
        // An absent key yields ExtendedConfig.DEFAULT_INSTANCE; requireNonNull then throws
        // NullPointerException only if the stored or default value is null.
        ExtendedConfig extendedConfig = (ExtendedConfig) readableConfig.retrieve(ConfigOptionKeys.EXTENDED_CONFIG, ExtendedConfig.DEFAULT_INSTANCE);
        Objects.requireNonNull(extendedConfig);
        return extendedConfig;
    }

    public static void attachListener(ConfigProvider configProvider, ScanListener scanListener) {
        configProvider.getConfig().addListener(scanListener);
    }

    /**
     * Absent rotation, format and queue depth read as 0, and the two boolean options below read as
     * false; a stored value of another type fails the cast with ClassCastException.
     */
    public static int getTargetRotation(ReadableConfig readableConfig) {
        return (Integer) readableConfig.retrieve(ReadableConfig.TARGET_ROTATION, 0);
    }

    public static int getSurfaceFormat(ReadableConfig readableConfig) {
        return (Integer) readableConfig.retrieve(ReadableConfig.SURFACE_FORMAT, 0);
    }

    /**
     * Unlike getTargetNameOrDefault, this supplies no default, so a missing name is left to
     * getAny.
     */
    public static String getTargetName(ReadableConfig readableConfig) {
        return (String) readableConfig.getAny(TargetConfig.TARGET_NAME);
    }

    public static String getTargetNameOrDefault(TargetConfig targetConfig, String defaultName) {
        return (String) targetConfig.retrieve(TargetConfig.TARGET_NAME, defaultName);
    }

    public static int getImageQueueDepth(ReadableConfig readableConfig) {
        return (Integer) readableConfig.retrieve(ReadableConfig.IMAGE_QUEUE_DEPTH, 0);
    }

    public static boolean readFlagOption(ReadableConfig readableConfig) {
        return (Boolean) readableConfig.retrieve(ReadableConfig.FLAG_OPTION, false);
    }

    public static boolean readSwitchOption(ReadableConfig readableConfig) {
        return (Boolean) readableConfig.retrieve(ReadableConfig.SWITCH_OPTION, false);
    }

    public static Set getOptionKeys(ConfigProvider configProvider) {
        return configProvider.getConfig().keys();
    }

    /**
     * Writes the EXIF Flash tag, and LightSource when needed, for the capture's flash state. Code
     * 1 writes nothing. Other codes go through CaptureErrorLogger.ordinal, whose results 1, 2 and
     * 3 select Flash values 32, 0 and 1; any other result logs a warning and writes nothing.
     */
    public static void addFlashExifTags(CaptureMetadata captureMetadata, ExifBuilder exifBuilder) {
        int n = captureMetadata.getFlashState();
        if (n == 1) {
            return;
        }
        int index = CaptureErrorLogger.ordinal(n);
        int flash;
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    Logger.w("ExifData", "Unknown flash state: " + CaptureUtils.flashStateName(n));
                    return;
                }
                flash = 1;
            } else {
                flash = 0;
            }
        } else {
            flash = 32;
        }
        // Only the value 1 has its low bit set, so only that case adds LightSource "4" before
        // Flash "1"; the values 32 and 0 write Flash alone.
        int firedBit = flash & 1;
        // Both attributes go into the builder's own attribute list, which is passed back
        // explicitly to setAttribute.
        ArrayList list = exifBuilder.attributes;
        if (firedBit == 1) {
            exifBuilder.setAttribute("LightSource", String.valueOf(4), list);
        }
        exifBuilder.setAttribute("Flash", String.valueOf(flash), list);
    }

    public static Object getOption(ConfigProvider configProvider, CaptureRequestItem captureRequestItem) {
        return configProvider.getConfig().getAny(captureRequestItem);
    }

    public static Object getOptionOrDefault(ConfigProvider configProvider, CaptureRequestItem captureRequestItem, Object object) {
        return configProvider.getConfig().retrieve(captureRequestItem, object);
    }

    /**
     * Applies a visibility code to a fragment's view. Code 1 detaches the view from its parent,
     * and codes 2, 3 and 4 set VISIBLE (0), GONE (8) and INVISIBLE (4). Codes above 4 or below 0
     * fall through and do nothing, while code 0 throws NullPointerException via throw null. Each
     * branch logs first when FragmentManager verbose logging is on.
     */
    public static final void applyVisibilityEffect(int n, View view) {
        if (n == 0) {
            throw null;
        }
        // States are numbered from 1; shift to a zero-based index
        int index = n - 1;
        StringBuilder message;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        return;
                    }
                    if (FragmentManager.isLoggingEnabled(2)) {
                        message = new StringBuilder();
                        message.append("SpecialEffectsController: Setting view ");
                        message.append(view);
                        message.append(" to INVISIBLE");
                        Log.v("FragmentManager", message.toString());
                    }
                    view.setVisibility(4);
                    return;
                }
                if (FragmentManager.isLoggingEnabled(2)) {
                    message = new StringBuilder();
                    message.append("SpecialEffectsController: Setting view ");
                    message.append(view);
                    message.append(" to GONE");
                    Log.v("FragmentManager", message.toString());
                }
                view.setVisibility(8);
                return;
            }
            if (FragmentManager.isLoggingEnabled(2)) {
                message = new StringBuilder();
                message.append("SpecialEffectsController: Setting view ");
                message.append(view);
                message.append(" to VISIBLE");
                Log.v("FragmentManager", message.toString());
            }
            view.setVisibility(0);
            return;
        }
        // A view with no parent is left alone, so removing an already detached view does nothing.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            if (FragmentManager.isLoggingEnabled(2)) {
                message = new StringBuilder();
                message.append("SpecialEffectsController: Removing view ");
                message.append(view);
                message.append(" from container ");
                message.append(parent);
                Log.v("FragmentManager", message.toString());
            }
            parent.removeView(view);
        }
    }

    /**
     * Maps an Android View visibility constant to the visibilityName code: VISIBLE (0) to 2,
     * INVISIBLE (4) to 4, GONE (8) to 3. Any other value throws IllegalArgumentException with the
     * value in the message, for example "Unknown visibility 5".
     */
    public static int toVisibilityState(int n) {
        if (n != 0) {
            if (n != 4) {
                if (n != 8) {
                    throw new IllegalArgumentException(CaptureUtils.concatInt("Unknown visibility ", n));
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    /**
     * A view that is VISIBLE but fully transparent counts as INVISIBLE (code 4); otherwise its
     * real visibility flag decides.
     */
    public static int getEffectiveVisibility(View view) {
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        return CaptureUtils.toVisibilityState(view.getVisibility());
    }

    /**
     * Turns a one-based code into a zero-based long (1 gives 0, up to 5 gives 4); any other code
     * throws NullPointerException through throw null.
     */
    public static long stateToIndex(int n) {
        if (n == 1) {
            return 0L;
        }
        if (n == 2) {
            return 1L;
        }
        if (n == 3) {
            return 2L;
        }
        if (n == 4) {
            return 3L;
        }
        if (n == 5) {
            return 4L;
        }
        throw null;
    }

    /**
     * Appends a CaptureAction for the step and builds the chain, then returns
     * ListenableResult.of(name) rather than the value that build produced.
     */
    public static CaptureChain submitCaptureRequest(int n, CaptureStep captureStep, CaptureChain captureChain, String name) {
        captureChain.add(new CaptureAction(n, captureStep));
        captureChain.build();
        return ListenableResult.of(name);
    }

    /**
     * Same append as above, but returns the chain's build result directly.
     */
    public static ListenableResult submitCaptureAction(int n, CaptureStep captureStep, CaptureChain captureChain) {
        captureChain.add(new CaptureAction(n, captureStep));
        return captureChain.build();
    }

    /**
     * Message helpers, for example concatInt("Unknown visibility ", 5) gives "Unknown visibility
     * 5".
     */
    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * The fragment goes through StringBuilder.append(Object), so a null fragment prints as "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Mutates the caller's builder as well as returning its whole contents, including anything the
     * builder already held.
     */
    public static String appendBoth(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static void noOpStub() {
    }
}
