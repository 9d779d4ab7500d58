package de.dalrerex.sdk.dataextraction;

import androidx.annotation.Keep;

@Keep
public final class LibHelper {
    public static final LibHelper INSTANCE = new LibHelper();

    private LibHelper() {
    }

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
        ConnectedData
    }

    /**
     * All natives are instance methods and are called through INSTANCE.
     */
    public final native boolean initScanStapel();

    public final native boolean libLoadFile(String str);

    public final native void setCallbackReadOCRAusschnitt(TextDetector textDetector);

    public final native boolean libLoadDocFile(String str, int size, int page);

    public final native String analyze();

    public final native void writeTrace(int type, String e);

    public final native String fulltextGetText(int page);

    public final native boolean libLoadDocFileMemory(byte[] bytes, int size, int mode, int count);

    public final native boolean analyzeConfig(int i, String s);

    public final native boolean setLastError(int error, String message);

    public final native boolean fulltextOpenPage(int page, int with, int height);

    public final native boolean fulltextAddWord(String text, int with, int height, int top, int left);

    public final native boolean fulltextWriteOCRFile(int pageIndex);

    public final native boolean libLoad(byte[] bytes, String password);

    public final native boolean nextOCRPageJPG(TextDetector callback);
}
