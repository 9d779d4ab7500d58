package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;

/**
 * Single gateway to the native routines. The constructor is private, so INSTANCE is the only
 * object, and every call goes through it.
 */
@Keep
public final class LibHelper {
    public static final LibHelper INSTANCE = new LibHelper();
    private LibHelper() {
    }

    public final native boolean setLastError(int error, String description);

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

    public final native int checkAnalyzeResultValid(String file);

    public final native boolean imageLoadOrgJPEGCamera(ByteBuffer buffer, int lenJpeg, int rotate, int correctMonitor, boolean forceViewfinder, boolean doAPictureOverlay, int clipLeft, int clipTop, int clipRight, int clipBottom);

    public final native boolean imageCalcCliping(ImageDetectionPoint topLeft, ImageDetectionPoint topRight, ImageDetectionPoint bottomRight, ImageDetectionPoint bottomLeft);

    public final native void imageCancelCalcCliping();

    public final native boolean imageLoadAndCalcClipingColor(ByteBuffer iplImageTrans, int height, int width, ImageDetectionPoint topLeft, ImageDetectionPoint topRight, ImageDetectionPoint bottomRight, ImageDetectionPoint bottomLeft, boolean orientationUp, int clipLeft, int clipTop, int clipRight, int clipBottom);

    public final native boolean imageLoadOrg();

    public final native void imageFreeAllScannedPages();

    public final native String getAktDokuPagePath(int aktCaptureStep);

    public final native int imageNAktPage();

    public final native boolean imageGoToPage(int aktCaptureStep, boolean forced);

    public final native boolean imageMovePage(int aktCaptureStep, int channelArtPage);

    public final native boolean imageRemovePage(int aktCaptureStep);

    public final native boolean imageCut(int angleCounterClock, int clipRawLeft, int clipRawTop, int clipRawRight, int clipRawBottom, int newWidth, int newHeight, int clipMode);

    public final native boolean imageGetColorModeAktPage(ColorMode colorMode);

    public final native boolean imageRotate(int angleCounterClock);

    public final native boolean imageStoreAktToOrgCut();

    public final native boolean imageConvert(int outputType);

    public final native String libGetFilterPreviewImage(int outputType);

    public final native boolean libLoadPreviewImage();

    public final native int getLastErrorCode();

    /**
     * Declared as Object, so callers must cast the returned value themselves.
     */
    public final native Object imageAktImageJPG(int quality, int scope);

    public final native int[] getSizeAktImage();

    public final native boolean readDeviceConfig(DeviceConfig deviceConfig);

    public final native boolean writeDeviceConfig(boolean restoreDefaults);


    public final native boolean imageLoadOrgJPEGFile(byte[] jpeg, boolean generateClipPreview);

    public final native boolean imageGetCornerPoints(int orientationDegree, ImageDetectionPoint uleft, ImageDetectionPoint uright, ImageDetectionPoint bright, ImageDetectionPoint bleft);

    public final native boolean writeAktImagePageLocalFile(String filePath);

    /**
     * Sink for every Logger method. traceLevel receives Logger.TraceLevel.getLevel() values, e.g.
     * 3 for errors and 41 for verbose output.
     */
    public final native void writeTrace(int traceLevel, String traceText);

    public final native boolean initScanStapel();

    /**
     * colorMode is a raw byte here, while imageGetColorModeAktPage takes a ColorMode object.
     */
    public final native boolean imageLoadAktPageColorMode(int aktCaptureStep, byte colorMode);

    public final native byte[] getStampJPG(int scopeWidth);

    public final native boolean setScanConfig(int imageScaleDevice, int edgeDetectionQuality);
}
