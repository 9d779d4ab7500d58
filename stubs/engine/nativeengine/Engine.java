/*
 * Stand-in for the SDK's native engine (libDalrerexSDK.Android.so, which does not exist): the state
 * that its JNI bridges share. It holds one document: a stack of pages, each an original, a cut and a
 * filtered JPEG in the app's files dir. Image work is done with Android's own Bitmap classes.
 */
package nativeengine;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class Engine {
    /** The numbers of the SDK's enError. */
    public static final int DATA_NOT_FOUND = 4, DATA_NOT_VALID = 7, FILE_IO = 1, PARAMETER_ERROR = 8, LICENSE_INVALID = 24,
            TRIAL_LICENSE_INVALID = 25;

    /** A page of the document; the files hold JPEGs. */
    public static final class Page {
        public File original, cut, filtered;
        /** ImageManager.EnFilter ordinal applied to the cut image. */
        public int filter;
        /** The corners of the cut in the original, x and y of top left, top right, bottom right, bottom left. */
        public int[] corners;
        /** Quarter turns clockwise of the cut image after the cut (ColorMode's direction). */
        public int rotation;
    }

    public static final List<Page> pages = new ArrayList<>();
    /** The current page of the UI, 1-based, 0 when there is none. */
    public static int current;
    public static int lastErrorCode;
    public static String lastError = "";
    /** Logger.Level.DISABLE was set. */
    public static boolean traceOff;
    private static Application app;
    private static int fileCounter;

    private Engine() {}

    /** Each Robolectric application starts with a new document. */
    public static void ensureState() {
        // Asked before the lock is taken: while Robolectric creates an application it holds its own
        // lock, and the application's initSDK comes here.
        Application now = RuntimeEnvironment.getApplication();
        synchronized (Engine.class) {
            if (now != app) {
                app = now;
                pages.clear();
                current = 0;
                lastErrorCode = 0;
                lastError = "";
            }
        }
    }

    public static boolean fail(int code, String message) {
        lastErrorCode = code;
        lastError = message;
        return false;
    }

    public static File dir() {
        ensureState();
        File dir = new File(app.getFilesDir(), "Dalrerex/engine");
        dir.mkdirs();
        return dir;
    }

    public static File newFile(String kind) {
        return new File(dir(), "page" + (++fileCounter) + "_" + kind + ".jpg");
    }

    public static byte[] read(File file) {
        try {
            return file == null ? null : Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean write(File file, byte[] bytes) {
        try {
            Files.write(file.toPath(), bytes);
            return true;
        } catch (IOException e) {
            return fail(FILE_IO, "cannot write " + file + ": " + e.getMessage());
        }
    }

    public static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static Bitmap decode(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A page whose original, cut and filtered images are the given image, or null if it is no image. */
    public static Page newPage(byte[] image) {
        Bitmap bitmap = decode(image);
        if (bitmap == null) {
            fail(DATA_NOT_VALID, "the data is no image that can be read");
            return null;
        }
        return newPage(bitmap);
    }

    /** A page whose original, cut and filtered images are the bitmap, unfiltered. */
    public static Page newPage(Bitmap bitmap) {
        Page page = new Page();
        page.original = newFile("org");
        page.cut = newFile("cut");
        page.filtered = newFile("flt");
        byte[] jpeg = jpeg(bitmap, 95);
        if (!write(page.original, jpeg) || !write(page.cut, jpeg) || !write(page.filtered, jpeg)) {
            return null;
        }
        page.corners = new int[]{0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        page.filter = 3; // ImageManager.EnFilter.ORIGINAL
        return page;
    }

    /** The page numbered from 1, or null with the error set. */
    public static Page page(int number) {
        ensureState();
        if (number < 1 || number > pages.size()) {
            fail(PARAMETER_ERROR, "page " + number + " does not exist, the document has " + pages.size());
            return null;
        }
        return pages.get(number - 1);
    }

    public static Page currentPage() {
        return page(current);
    }

    /** Appends a line to the trace file, the file that loggerFilename names. */
    public static synchronized void trace(int level, String message) {
        if (traceOff) {
            return;
        }
        try {
            Files.write(new File(dir().getParentFile(), "trace.txt").toPath(), (level + " " + message + "\n").getBytes(),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (IOException ignored) {
            // the trace is best effort, as a log is
        }
    }

    public static void clear() {
        ensureState();
        pages.clear();
        current = 0;
    }
}
