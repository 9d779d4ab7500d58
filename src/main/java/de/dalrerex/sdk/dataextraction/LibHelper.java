/*
 * Java face of a native library: a holder singleton, an error-code enum and static native methods.
 * The natives load documents, set analysis options, take OCR words and page callbacks, return
 * analysis and full-text results, and write trace messages. Every native returns a boolean status,
 * a String result or nothing, and Logger sends all its output through writeTrace.
 */
package de.dalrerex.sdk.dataextraction;

import androidx.annotation.Keep;

@Keep
public final class LibHelper {
    public static final LibHelper INSTANCE = new LibHelper();

    private LibHelper() {
    }

    /**
     * Constants keep declaration order, so ordinal() runs from NoError at 0 to ConnectedData at
     * 23. Reordering them changes every ordinal.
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
        ConnectedData
    }

    /**
     * All natives are static: Kotlin callers call them on the class, Java ones through INSTANCE.
     */
    public static native boolean initScanStapel();

    public static native boolean libLoadFile(String path);

    public static native void setCallbackReadOCRAusschnitt(TextDetector textDetector);

    public static native boolean libLoadDocFile(String path, int fileType, int pageCount);

    public static native String analyze();

    public static native void writeTrace(int level, String message);

    public static native String fulltextGetText(int page);

    /**
     * Unlike libLoad, this call takes the byte count as its own argument next to the array.
     */
    public static native boolean libLoadDocFileMemory(byte[] bytes, int size, int mode, int count);

    public static native boolean analyzeConfig(int flags, String ownIBAN);

    public static native boolean setLastError(int error, String message);

    public static native boolean fulltextOpenPage(int page, int width, int height);

    public static native boolean fulltextAddWord(String text, int left, int top, int right, int bottom);

    public static native boolean fulltextWriteOCRFile(int pageIndex);

    public static native boolean libLoad(byte[] bytes, String fileExtension);

    public static native boolean nextOCRPageJPG(TextDetector callback);
}
