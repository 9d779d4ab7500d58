/*
 * Singleton that maps six message severities onto trace levels and writes each message through
 * LibHelper.writeTrace. Every method rejects a null message with Intrinsics.checkNotNull before
 * anything is written. The static error wrapper gives the same behaviour without going through
 * INSTANCE.
 */
package de.dalrerex.sdk.dataextraction;

import androidx.annotation.Keep;

import de.dalrerex.sdk.Logger.TraceLevel;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public final void verbose$Dalrerex_SDK_DataExtraction_release(String message) {
        Intrinsics.checkNotNull(message, "message");
        // writeTrace is static, so the call through INSTANCE only names the class. The level is
        // passed as the int from TraceLevel.getLevel().
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_PROGRAMM_LEVEL_MAX.getLevel(), message);
    }

    public final void debug$Dalrerex_SDK_DataExtraction_release(String message) {
        Intrinsics.checkNotNull(message, "message");
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_PROGRAMM_LEVEL_2.getLevel(), message);
    }

    public final void info$Dalrerex_SDK_DataExtraction_release(String message) {
        Intrinsics.checkNotNull(message, "message");
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_PROGRAMM_LEVEL_1.getLevel(), message);
    }

    public final void warning$Dalrerex_SDK_DataExtraction_release(String message) {
        Intrinsics.checkNotNull(message, "message");
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_WARNING.getLevel(), message);
    }

    /**
     * Assertions are logged at the fatal-error level, but nothing is thrown and execution goes on.
     */
    public final void assert$Dalrerex_SDK_DataExtraction_release(String message) {
        Intrinsics.checkNotNull(message, "message");
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_FATAL_ERROR.getLevel(), message);
    }

    /**
     * Always returns false, so a boolean method can log its failure and report it in one return
     * statement.
     */
    public final boolean error$Dalrerex_SDK_DataExtraction_release(String message) {
        Intrinsics.checkNotNull(message, "message");
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_ERROR.getLevel(), message);
        return false;
    }

    /**
     * error$Dalrerex_SDK_DataExtraction_release under its plain name, for the Kotlin callers.
     */
    public static boolean error(String message) {
        return INSTANCE.error$Dalrerex_SDK_DataExtraction_release(message);
    }
}
