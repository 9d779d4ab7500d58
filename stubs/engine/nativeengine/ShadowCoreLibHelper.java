/*
 * Stand-in for the native engine behind de.dalrerex.sdk.LibHelper (the SDK core's JNI bridge): a
 * Robolectric shadow. The licence check refuses every key; the rest works on the shared page store of
 * Engine and writes PDFs with PDFBox.
 */
package nativeengine;

import android.graphics.Bitmap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import de.dalrerex.sdk.License;
import de.dalrerex.sdk.LibHelper;

/**
 * Page calls work on the page list and current-page number kept by Engine: libLoad replaces the
 * list with the one decoded page, libAddPage appends one, and each makes that page current. The
 * file variants read the bytes first and report FILE_IO if they cannot. getImage picks the
 * original, cut or filtered file of a page by source type, and writeImage and writePDF both build
 * on it. writePDF draws each page's JPEG centred and scaled to fit, either on the chosen paper
 * format, where even codes turn it landscape, or on a page sized from the image at 150 dpi.
 */
@Implements(LibHelper.class)
public class ShadowCoreLibHelper {
    /** The licence server of the engine: it refuses every key. */
    @Implementation
    protected static boolean initSDK(String licenseKey, String dataTempPath, String committedDataDir, int libraryVersion) {
        Engine.ensureState();
        return Engine.fail(Engine.LICENSE_INVALID, "LicenseInvalid: the licence key is not valid for this app");
    }

    /** No licence was accepted, so there are no options to report. */
    @Implementation
    protected static boolean getLicense(License license) {
        return Engine.fail(Engine.LICENSE_INVALID, "LicenseInvalid: no licence loaded");
    }

    @Implementation
    protected static boolean disableLicenseOption(int maskOption) {
        return true;
    }

    @Implementation
    protected static void setClipingModelPath(String path) {
    }

    @Implementation
    protected static int version() {
        return 1810;
    }

    @Implementation
    protected static String getLastError() {
        Engine.ensureState();
        return Engine.lastError;
    }

    /** Stores the error and reports it: false, as every error does. */
    @Implementation
    protected static boolean setLastError(int errorCode, String text) {
        Engine.ensureState();
        return Engine.fail(errorCode, text);
    }

    @Implementation
    protected static boolean deleteTempFiles(boolean includeOriginal) {
        for (File file : Engine.dir().listFiles()) {
            boolean used = false;
            for (Engine.Page page : Engine.pages) {
                used |= file.equals(page.cut) || file.equals(page.filtered) || (!includeOriginal && file.equals(page.original));
            }
            if (!used && !file.delete()) {
                return Engine.fail(Engine.FILE_IO, "cannot delete " + file);
            }
        }
        return true;
    }

    @Implementation
    protected static void setLogLevel(int level) {
        Engine.traceOff = level == 0;
    }

    @Implementation
    protected static String loggerFilename() {
        return new File(Engine.dir().getParentFile(), "trace.txt").getPath();
    }

    @Implementation
    protected static void writeTrace(int level, String message) {
        Engine.trace(level, message);
    }

    @Implementation
    protected static int pageCount() {
        Engine.ensureState();
        return Engine.pages.size();
    }

    @Implementation
    protected static boolean libLoad(byte[] page, String imageName) {
        Engine.Page loaded = Engine.newPage(page);
        if (loaded == null) {
            return false;
        }
        Engine.clear();
        Engine.pages.add(loaded);
        Engine.current = 1;
        return true;
    }

    @Implementation
    protected static boolean libAddPage(byte[] page, String imageName) {
        Engine.Page added = Engine.newPage(page);
        if (added == null) {
            return false;
        }
        Engine.pages.add(added);
        Engine.current = Engine.pages.size();
        return true;
    }

    @Implementation
    protected static boolean libLoadFile(String sourceImageFile) {
        byte[] bytes = Engine.read(new File(sourceImageFile));
        return bytes == null ? Engine.fail(Engine.FILE_IO, "cannot read " + sourceImageFile) : libLoad(bytes, sourceImageFile);
    }

    @Implementation
    protected static boolean libAddPageFile(String sourceImageFile) {
        byte[] bytes = Engine.read(new File(sourceImageFile));
        return bytes == null ? Engine.fail(Engine.FILE_IO, "cannot read " + sourceImageFile) : libAddPage(bytes, sourceImageFile);
    }

    /** The JPEG of a page (from 1) as Document.PageSourceType gives it: 0 original, 1 cut and filtered, 2 cut. */
    @Implementation
    protected static byte[] getImage(int pageNo, int sourceType) {
        Engine.Page page = Engine.page(pageNo);
        if (page == null) {
            return null;
        }
        return Engine.read(sourceType == 0 ? page.original : sourceType == 2 ? page.cut : page.filtered);
    }

    /** Writes the cut and filtered page to the path, as PNG when it ends so, else as JPEG. */
    @Implementation
    protected static String writeImage(int pageNo, String path, int quality) {
        byte[] jpeg = getImage(pageNo, 1);
        if (jpeg == null) {
            return null;
        }
        byte[] bytes = jpeg;
        if (path.toLowerCase().endsWith(".png")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Engine.decode(jpeg).compress(Bitmap.CompressFormat.PNG, 100, out);
            bytes = out.toByteArray();
        }
        return Engine.write(new File(path), bytes) ? path : null;
    }

    /** Sizes in points of Document.PDFPageFormat, after FIT_TO_PAGES. */
    private static final PDRectangle[] FORMATS = {PDRectangle.A4, PDRectangle.A5, PDRectangle.LETTER, PDRectangle.LEGAL};

    /** A PDF of all pages, one image each, on pages of the format (Document.PDFPageFormat ordinal). */
    @Implementation
    protected static String writePDF(String dir, String name, boolean autoClose, int format, int pageSource) {
        Engine.ensureState();
        if (Engine.pages.isEmpty()) {
            Engine.fail(Engine.DATA_NOT_VALID, "the document has no pages");
            return null;
        }
        File file = new File(dir, name.toLowerCase().endsWith(".pdf") ? name : name + ".pdf");
        try (PDDocument pdf = new PDDocument()) {
            for (int n = 1; n <= Engine.pages.size(); n++) {
                PDImageXObject image = JPEGFactory.createFromByteArray(pdf, getImage(n, pageSource));
                PDRectangle size;
                if (format <= 0 || format > 2 * FORMATS.length) {
                    // the page takes the image's size at 150 dpi
                    size = new PDRectangle(image.getWidth() * 72f / 150, image.getHeight() * 72f / 150);
                } else {
                    PDRectangle portrait = FORMATS[(format - 1) / 2];
                    size = format % 2 == 1 ? portrait : new PDRectangle(portrait.getHeight(), portrait.getWidth());
                }
                PDPage page = new PDPage(size);
                pdf.addPage(page);
                float scale = Math.min(size.getWidth() / image.getWidth(), size.getHeight() / image.getHeight());
                float width = image.getWidth() * scale, height = image.getHeight() * scale;
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.drawImage(image, (size.getWidth() - width) / 2, (size.getHeight() - height) / 2, width, height);
                }
            }
            pdf.save(file);
        } catch (IOException | RuntimeException e) {
            Engine.fail(Engine.FILE_IO, "cannot write the PDF " + file + ": " + e.getMessage());
            return null;
        }
        return file.getPath();
    }
}
