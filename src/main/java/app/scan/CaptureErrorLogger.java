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
}
