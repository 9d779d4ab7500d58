/*
 * Declares the native SDK library's JNI entry points as static native methods and loads that
 * library once, when the class is first initialized. Callers reach the methods through INSTANCE,
 * and the class keeps no Java-side state. DalrerexSDK calls initSDK here first and starts its
 * setup tasks only when that returns true. Boolean results report success. The reason for a
 * failure stays on the native side, where getLastError reads it and setLastError replaces it.
 */
package de.dalrerex.sdk;

import androidx.annotation.Keep;

@Keep
public final class LibHelper {
    /**
     * Calling a static method through this reference does not read the reference, so it is only a
     * handle for the callers' INSTANCE syntax.
     */
    public final static LibHelper INSTANCE = new LibHelper();

    @Keep
    public enum enError {
        NoError,
        FileIo,
        TechnicalOnly,
        BufferOverflow,
        DataNotFound,
        DataDuplicate,
        NullPointer,
        DataNotValid,
        ParameterError,
        NoChanges,
        NoMoreMemory,
        CryptoError,
        PasswordNotValid,
        ErrorLogin,
        DeviceNotFound,
        NoDeviceFound,
        VolltextDBNoData,
        PathNotFound,
        CreatePublicFolderNew,
        RepairAction,
        UserAbort,
        NewDBFormat,
        WarningToAppcenter,
        ConnectedData,
        LicenseInvalid,
        TrialLicenseInvalid,
    }
    
    private LibHelper() {}

    /**
     * DalrerexSDK passes the files directory as dataTempPath and the package name as
     * committedDataDir. A false return makes its initSDK stop before any setup task or license
     * load runs.
     */
    public static native boolean initSDK(String licenseKey, String dataTempPath, String committedDataDir, int libraryVersion);
    public static native boolean deleteTempFiles(boolean includeOriginal); 
    /**
     * License.disableOCR passes its OCR bit mask here.
     */
    public static native boolean disableLicenseOption(int maskOption);
    public static native byte[] getImage(int pageNo, int pageSourceType);
    public static native String writeImage(int pageNo, String path, int quality);
    /**
     * Like the other methods this one is static (Kotlin callers call them on the class), so its
     * native counterpart receives the class rather than this instance.
     */
    public static final native int pageCount();
    public static native boolean libLoad(byte[] page, String fileExtension);
    public static native boolean libAddPage(byte[] page, String fileExtension);
    public static native boolean libLoadFile(String sourceImageFile);
    public static native boolean libAddPageFile(String sourceImageFile);
    public static native String writePDF(String directory, String pdfFileName, boolean autoClose, int pageFormat, int pageSource);
    public static native void setClipingModelPath(String path);
    @SuppressWarnings("SameParameterValue")
    public static native void setLogLevel(int level);
    public static native String loggerFilename();
    public static native void writeTrace(int level, String message);
    public static native int version();
    /**
     * The License instance itself is handed to the native side, and License.load logs an error
     * when this returns false.
     */
    public static native boolean getLicense(License license);
    public static native String getLastError();
    public static native boolean setLastError(int errorCode, String text);

    static {
        // On Android this looks for libDalrerexSDK.Android.so in the app's native library
        // directory. If that library is absent, UnsatisfiedLinkError is thrown during class
        // initialization, so the first use of LibHelper fails.
        System.loadLibrary("DalrerexSDK.Android");
    }
}
