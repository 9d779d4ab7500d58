package app.scan;

import de.dalrerex.sdk.ui.Logger;

/**
 * Logs a failure as its context text followed by the exception, at error level.
 */
public final class CaptureErrorLogger {
    private CaptureErrorLogger() {
    }

    public static void log(String prefix, Exception e, Logger logger) {
        logger.error$Dalrerex_SDK_UI_release(prefix + e);
    }

    public static void logException(String prefix, Exception e, Logger logger) {
        log(prefix, e, logger);
    }

    // Flash-state switch map of CaptureUtils.addFlashExifTags: state codes 2..4 (NONE, READY, FIRED) to 1..3.
    public static int ordinal(int state) {
        return state - 1;
    }
}
