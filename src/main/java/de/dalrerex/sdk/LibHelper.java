package de.dalrerex.sdk;

import androidx.annotation.Keep;

/**
 * Bridge to the native library; every method is implemented natively and the static block loads
 * the library when this class is first initialized.
 */
@Keep
public final class LibHelper {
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

    public final native boolean initSDK(String licenseKey, String dataTempPath, String committedDataDir, int libraryVersion);
    public final native boolean deleteTempFiles(boolean includeOriginal); 
    public final native boolean disableLicenseOption(int maskOption);
    public final native byte[] getImage(int pageNo, int dpi);
    public final native String writeImage(int pageNo, String ext, int quality);
    /**
     * Unlike the other methods this one is static, so its native counterpart receives the class
     * rather than this instance.
     */
    public static final native int pageCount();
    public final native boolean libLoad(byte[] page, String imageName);
    public final native boolean libAddPage(byte[] page, String imageName);
    public final native boolean libLoadFile(String sourceImageFile);
    public final native boolean libAddPageFile(String sourceImageFile);
    public final native String writePDF(String parameter, String pdfFileName, boolean ocrSecondaryLayer, int jpegQuality, int dpi);
    public final native void setClipingModelPath(String path);
    @SuppressWarnings("SameParameterValue")
    public final native void setLogLevel(int level);
    public final native String loggerFilename();
    public final native void writeTrace(int level, String message);
    public final native int version();
    /**
     * Hands the License instance itself to native code; the result is what License.load returns.
     */
    public final native boolean getLicense(License license);
    public final native String getLastError();
    public final native boolean setLastError(int errorCode, String text);

    static {
        // Runs once, on first use of this class; if the library cannot be found, class
        // initialization fails and no native method is usable.
        System.loadLibrary("DalrerexSDK.Android");
    }
}
