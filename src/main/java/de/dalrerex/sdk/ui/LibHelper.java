/*
 * Binds Java to a native library: apart from the private constructor, every method here is static
 * native with no Java body, and INSTANCE is the only Java state. Calls with no image or page
 * argument, such as imageLoadOrg, imageNAktPage or imageStoreAktToOrgCut, can only work on state
 * held inside the library, so their results depend on which calls came before. Each JNI symbol is
 * built from the package, class and method name, and @Keep stops shrinking from renaming them.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;

/**
 * Single gateway to the native routines. Its methods are static, for the Kotlin callers that
 * call them on the class; INSTANCE, the only object, serves the Java callers.
 */
@Keep
public final class LibHelper {
    /**
     * Logger calls the static natives through this reference; a static call is resolved by class,
     * so the instance takes no part in it.
     */
    public static final LibHelper INSTANCE = new LibHelper();
    private LibHelper() {
    }

    public static native boolean setLastError(int error, String description);

    /**
     * No method here takes or returns enError, because setLastError and getLastErrorCode use plain
     * ints. Ordinals follow declaration order, from NoError 0 and FileIo 1 up to
     * TrialLicenseInvalid 25, so inserting or reordering a constant shifts every later ordinal.
     */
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

    public static native int checkAnalyzeResultValid(String analyzeData);

    /**
     * The clip region is given as an origin plus a size (left, top, width, height), not as two
     * corners; imageLoadAndCalcClipingColor uses the same form.
     */
    public static native boolean imageLoadOrgJPEGCamera(ByteBuffer buffer, int lenJpeg, int width, int height, boolean rotate, boolean autoFocus, int clipLeft, int clipTop, int clipWidth, int clipHeight);

    /**
     * The four points are named clockwise from top-left, the same order that
     * imageLoadAndCalcClipingColor and imageGetCornerPoints use.
     */
    public static native boolean imageCalcCliping(ImageDetectionPoint topLeft, ImageDetectionPoint topRight, ImageDetectionPoint bottomRight, ImageDetectionPoint bottomLeft);

    public static native void imageCancelCalcCliping();

    public static native boolean imageLoadAndCalcClipingColor(ByteBuffer frame, int width, int height, ImageDetectionPoint topLeft, ImageDetectionPoint topRight, ImageDetectionPoint bottomRight, ImageDetectionPoint bottomLeft, boolean orientationUp, int clipLeft, int clipTop, int clipWidth, int clipHeight);

    public static native boolean imageLoadOrg();

    public static native void imageFreeAllScannedPages();

    public static native String getAktDokuPagePath(int page);

    public static native int imageNAktPage();

    public static native boolean imageGoToPage(int page, boolean forced);

    public static native boolean imageMovePage(int fromPage, int toPage);

    public static native boolean imageRemovePage(int page);

    public static native boolean imageCut(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3);

    public static native boolean imageGetColorModeAktPage(ColorMode colorMode);

    public static native boolean imageRotate(int angleCounterClock);

    public static native boolean imageStoreAktToOrgCut();

    public static native boolean imageConvert(int filter);

    public static native String libGetFilterPreviewImage(int filter);

    public static native boolean libLoadPreviewImage();

    public static native int getLastErrorCode();

    /**
     * Declared as Object, so callers must cast the result.
     */
    public static native Object imageAktImageJPG(int maxWidth, int maxHeight);

    public static native int[] getSizeAktImage();

    public static native boolean readDeviceConfig(DeviceConfig deviceConfig);

    public static native boolean writeDeviceConfig(boolean autoCapture);


    public static native boolean imageLoadOrgJPEGFile(byte[] jpeg, boolean generateClipPreview);

    public static native boolean imageGetCornerPoints(int orientationDegree, ImageDetectionPoint uleft, ImageDetectionPoint uright, ImageDetectionPoint bright, ImageDetectionPoint bleft);

    public static native boolean writeAktImagePageLocalFile(String filePath);

    /**
     * Logger sends its TraceLevel numbers here, for example 3 from error and 41 from verbose.
     */
    public static native void writeTrace(int traceLevel, String traceText);

    public static native boolean initScanStapel();

    /**
     * The values of a ColorMode (imageGetColorModeAktPage), given one by one.
     */
    public static native boolean imageLoadAktPageColorMode(int colorMode, byte direction);

    public static native byte[] getStampJPG(int page);

    public static native boolean setScanConfig(int imageScaleDevice, int filter);
}
