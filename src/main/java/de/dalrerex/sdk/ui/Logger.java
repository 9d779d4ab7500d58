/*
 * Maps each severity method to a fixed TraceLevel number and passes the message unchanged to
 * LibHelper.writeTrace, with no filtering by level on the Java side: assert uses 1, error 3,
 * warning 11, info 21, debug 31 and verbose 41. Only error and info have static plain-name forms,
 * so the other methods must be called on INSTANCE.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

@Keep
public final class Logger {
    public static final Logger INSTANCE = new Logger();
    private Logger() {
    }

    @Keep
    public enum TraceLevel {
        TRACELEVEL_FATAL_ERROR(1),
        TRACELEVEL_EVENTLOG_ERROR(2),
        TRACELEVEL_ERROR(3),
        TRACELEVEL_ERROR_ERWARTET(4),
        TRACELEVEL_SEND_TO_APPCENTER(10),
        TRACELEVEL_WARNING(11),
        TRACELEVEL_WORKAROUND(12),
        TRACELEVEL_EVENTLOG_WARNING(13),
        TRACELEVEL_PROGRAMM_LEVEL_1(21),
        TRACELEVEL_PROGRAMM_LEVEL_2(31),
        TRACELEVEL_EVENTLOG_INFO(33),
        TRACELEVEL_PROGRAMM_LEVEL_MAX(41),
        TRACELEVEL_EVENTLOG_DEFAULT(47),
        TRACELEVEL_NO_TIMESTAMP(55),
        TRACELEVEL_ONLY_PERFORMANCE(77),
        TRACELEVEL_PERFORMANCE(88),
        TRACELEVEL_TWAINSCANNEN(1111),
        TRACELEVEL_BUG_TRACE(100),
        TRACELEVEL_DUMP_IMAGE_FILES(22222),
        TRACELEVEL_DUMP_OBJECTS(33333);

        private final int level;

        TraceLevel(int level) {
            this.level = level;
        }

        public final int getLevel() {
            return this.level;
        }
    }

    /**
     * Returns false whatever the native call did.
     */
    public final boolean error$Dalrerex_SDK_UI_release(String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_ERROR.getLevel(), message);
        return false;
    }
    /**
     * error$Dalrerex_SDK_UI_release under its plain name, for the Kotlin callers.
     */
    public static boolean error(String message) {
        return INSTANCE.error$Dalrerex_SDK_UI_release(message);
    }

    public final void warning$Dalrerex_SDK_UI_release(String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_WARNING.getLevel(), message);
    }
    public final void info$Dalrerex_SDK_UI_release(String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_PROGRAMM_LEVEL_1.getLevel(), message);
    }

    /**
     * info$Dalrerex_SDK_UI_release under its plain name, for the Kotlin callers.
     */
    public static void info(String message) {
        INSTANCE.info$Dalrerex_SDK_UI_release(message);
    }

    public final void debug$Dalrerex_SDK_UI_release(String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_PROGRAMM_LEVEL_2.getLevel(), message);
    }

    public final void verbose$Dalrerex_SDK_UI_release(String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_PROGRAMM_LEVEL_MAX.getLevel(), message);
    }
    /**
     * Uses 1, the same number as TRACELEVEL_FATAL_ERROR and the lowest in the enum.
     */
    public final void assert$Dalrerex_SDK_UI_release(String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_FATAL_ERROR.getLevel(), message);
    }

}
