/*
 * Forwards log messages and the log level to the native library, which writes the trace file whose
 * path getTraceFile returns. Each message method maps its severity to a TraceLevel number and
 * passes that number with the text to writeTrace. setLogLevel instead sends the position of a
 * Level constant, so the two enums are on different scales and a value from one cannot stand in
 * for the other.
 */
package de.dalrerex.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.File;

@Keep
public final class Logger {
    @Keep
    @SuppressWarnings("unused")
    public enum TraceLevel {
        /**
         * writeTrace receives the number in parentheses, not the ordinal. The list is not sorted
         * by that number (BUG_TRACE 100 follows 1111), so declaration order says nothing about the
         * level.
         */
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
        TRACELEVEL_DUMP_OBJECTS(33333),


        ;

        private final int level;

        TraceLevel(int level) {
            this.level = level;
        }

        public final int getLevel() {
            return level;
        }
    }

    public final static Logger INSTANCE = new Logger();

    private Logger() {}

    @Keep
    public static final void setLogLevel(@NonNull Level level) {
        // Sends the ordinal, so DISABLE is 0, ERROR 2 and VERBOSE 6. Reordering or inserting Level
        // constants changes the number the native side receives.
        LibHelper.INSTANCE.setLogLevel(level.ordinal());
    }

    @Keep
    @NonNull
    public static final File getTraceFile() {
        // new File does not check the path, so the returned File may not exist yet.
        String loggerFilename = LibHelper.INSTANCE.loggerFilename();
        return new File(loggerFilename);
    }

    @Keep
    public final void assert$Dalrerex_SDK_Core_release(@NonNull String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_FATAL_ERROR.getLevel(), message);
    }

    @Keep
    public final boolean error$Dalrerex_SDK_Core_release(@NonNull String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_ERROR.getLevel(), message);
        // Always returns false, so a failure path can log and return in one statement;
        // License.load ignores the value.
        return false;
    }

    @Keep
    public final void warning$Dalrerex_SDK_Core_release(@NonNull String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_WARNING.getLevel(), message);
    }

    /**
     * warning$Dalrerex_SDK_Core_release under its plain name, for the Kotlin callers.
     */
    public static void warning(@NonNull String message) {
        INSTANCE.warning$Dalrerex_SDK_Core_release(message);
    }

    @Keep
    public final void info$Dalrerex_SDK_Core_release(@NonNull String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_PROGRAMM_LEVEL_1.getLevel(), message);
    }

    @Keep
    public final void debug$Dalrerex_SDK_Core_release(@NonNull String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_PROGRAMM_LEVEL_2.getLevel(), message);
    }

    @Keep
    public final void verbose$Dalrerex_SDK_Core_release(@NonNull String message) {
        LibHelper.INSTANCE.writeTrace(TraceLevel.TRACELEVEL_PROGRAMM_LEVEL_MAX.getLevel(), message);
    }

    @Keep
    public enum Level {
        DISABLE,
        ASSERT,
        ERROR,
        WARNING,
        INFO,
        DEBUG,
        VERBOSE;
    }
}
