package de.dalrerex.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.ui.PageTaskCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Holds the application and activity as static fields shared by the whole process, which is why
 * the static field leak lint warning is suppressed.
 */
@Keep
@SuppressLint("StaticFieldLeak")
public final class DalrerexSDK {
    public final static DalrerexSDK INSTANCE = new DalrerexSDK();
    /**
     * A reference to the current application context, that is valid during the whole application time.
     */
    public static Application context;
    /**
     * A reference to the current activity.
     */
    public static Activity currentActivity;

    private DalrerexSDK() {}

    /**
     * The current application context. Only valid when initSDK() has been called.
     *
     * @see initSDK
     */
    public final Application getContext() {
        return context;
    }

    public final void setContext(@NonNull Application application) {
        context = application;
    }

    /**
     * The root directory for all files written by the SDK.
     * It lies in the application's exclusively reserved storage:
     * Linux example: /data/user/0/&lt;package name&gt;/files/Dalrerex/
     */
    @Keep
    final String getAppDataPath() {
        // Requires initSDK to have set the context first; before that getContext() returns null
        // and this call throws a NullPointerException.
        return getContext().getFilesDir().toString() + "/Dalrerex";
    }

    /**
     * Get a reference to the current activity.
     */
    public final Activity getCurrentActivity$Dalrerex_SDK_Core_release() {
        return currentActivity;
    }

    public final void setCurrentActivity$Dalrerex_SDK_Core_release (@NonNull Activity activity) {
        currentActivity = activity;
    }

    /**
     * Gets the last error description of the native SDK library if any.
     *
     * @return a text message describing the last error
     * @see version
     * @see initSDK
     * @see setLastError
     */
    public static final String getLastError() {
        return LibHelper.INSTANCE.getLastError();
    }

    /**
     * Set the content of the last error description field of the native library.
     * The last error stored in the library will be replaced.
     *
     * @param errorCode   the numeric error code
     * @param description the description for the error
     * @return true if operation succeeded
     * @see version
     * @see initSDK
     * @see getLastError
     */
    public final boolean setLastError$Dalrerex_SDK_Core_release(int errorCode, @NonNull String description) {
        return LibHelper.INSTANCE.setLastError(errorCode, description);
    }

    /**
     * Returns the version of the native SDK library
     *
     * @return the version number of the native SDK library
     * @see getLastError
     * @see initSDK
     */
    public static final int version() {
        return LibHelper.INSTANCE.version();
    }

    /**
     * Deletes the temporary files of the native library
     *
     * @return true if operation succeeded
     */
    public static final boolean deleteTempFiles(boolean includeOriginal) {
        return LibHelper.INSTANCE.deleteTempFiles(includeOriginal);
    }

    /**
     * Initialize the SDK
     *
     * @param context     The application context
     * @param licenseKey  The license key to be used
     * @return true if operation succeeded
     */
    @SuppressLint("NewApi")
    public static final boolean initSDK(@NonNull Application context, @NonNull String licenseKey) {
        // Must come first: the setup tasks launched below read the assets and the data path
        // through this context.
        INSTANCE.setContext(context); // make context available

        // Initialize native library
        final String dataTemp = context.getFilesDir().getPath();
        final String committedDataDir = context.getPackageName();
        // 1810 is the library version handed to the native side
        if (!LibHelper.INSTANCE.initSDK(licenseKey, dataTemp, committedDataDir, 1810)) {
            // On native failure nothing else runs: no setup task is launched and the license is
            // not loaded.
            return false;
        }

        // Both tasks only launch and return at once; initSDK can return true before the model and
        // matcher files are extracted or the model path is handed to the native library.
        INSTANCE.setupClipingModel();
        INSTANCE.setupBICMatcher();

        // The result is not checked; if loading fails the options keep their old value, zero at
        // first, so OCR is disabled below.
        License.INSTANCE.load$Dalrerex_SDK_Core_release();
        if (License.INSTANCE.getHasOCRLicense$Dalrerex_SDK_Core_release()) {
            INSTANCE.startOCRQueue(License.INSTANCE);
        } else {
            License.INSTANCE.disableOCR$Dalrerex_SDK_Core_release();
        }

        return true;
    }

    @Keep
    private final Job setupClipingModel() {
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupTask(1, null));
    }

    @Keep
    private final Job setupBICMatcher() {
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupTask(0, null));
    }

    @Keep
    private final Job startOCRQueue(License license) {
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageTaskCoroutine(license, null, 1));
    }
}
