/*
 * Stand-in for the native engine behind de.dalrerex.sdk.dataextraction.LibHelper (the data
 * extraction's JNI bridge), as a Robolectric shadow. Images and PDFs become pages of Engine's page
 * store; a loaded image waits for OCR until the OCR thread asks nextOCRPageJPG for it and reads it
 * through TextDetector; the words TextDetector hands back become each page's full text; analyze
 * finds the payment data in it (PaymentData).
 */
package nativeengine;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import de.dalrerex.sdk.dataextraction.LibHelper;
import de.dalrerex.sdk.dataextraction.TextDetector;
import de.dalrerex.sdk.dataextraction.WorkerOCR;

@Implements(LibHelper.class)
public class ShadowDataExtractionLibHelper {
    private static final Object lock = new Object();
    private static Application app;
    /** The full text of the pages of Engine's page store. */
    private static final Map<Engine.Page, String> texts = new WeakHashMap<>();
    /** The full text of the pages of a PDF being loaded, by page number, until libLoadDocFile makes them pages. */
    private static final Map<Integer, String> pdfTexts = new HashMap<>();
    /** The pages that wait for OCR, and the one being read. */
    private static final List<Engine.Page> waiting = new ArrayList<>();
    private static Engine.Page reading;
    /** The words of the page being recognised: text and box (left, top, right, bottom). */
    private static final List<Object[]> words = new ArrayList<>();
    private static int flags;
    private static String ownIBAN = "";

    /** Each Robolectric application starts with no text and no configuration. */
    private static void ensureState() {
        if (RuntimeEnvironment.getApplication() != app) {
            app = RuntimeEnvironment.getApplication();
            texts.clear();
            pdfTexts.clear();
            waiting.clear();
            flags = 0;
            ownIBAN = "";
        }
        Engine.ensureState();
    }

    @Implementation
    protected static boolean initScanStapel() {
        synchronized (lock) {
            ensureState();
            Engine.clear();
            pdfTexts.clear();
            waiting.clear();
            return true;
        }
    }

    /** The image becomes the document's only page, waiting for OCR. */
    @Implementation
    protected static boolean libLoad(byte[] bytes, String fileExtension) {
        synchronized (lock) {
            ensureState();
            Engine.Page page = Engine.newPage(bytes);
            if (page == null) {
                return false;
            }
            Engine.clear();
            Engine.pages.add(page);
            Engine.current = 1;
            waiting.clear();
            waiting.add(page);
            return true;
        }
    }

    @Implementation
    protected static boolean libLoadFile(String path) {
        byte[] bytes = Engine.read(new File(path));
        return bytes == null ? Engine.fail(Engine.FILE_IO, "cannot read " + path) : libLoad(bytes, path);
    }

    /**
     * The PDF (DocumentDataReader.FileType.PDF) at the path becomes the document: its pages, rendered at
     * 150 dpi, with the full text read while it was rendered for OCR; a page without one waits for OCR.
     */
    @Implementation
    protected static boolean libLoadDocFile(String path, int fileType, int pageCount) {
        if (fileType != 1) {
            return Engine.fail(Engine.PARAMETER_ERROR, "file type " + fileType + " is no PDF");
        }
        byte[] bytes = Engine.read(new File(path));
        if (bytes == null) {
            return Engine.fail(Engine.FILE_IO, "cannot read " + path);
        }
        String password = ShadowNativePdfiumHelper.passwordOf(bytes);
        synchronized (lock) {
            ensureState();
            try (PDDocument pdf = PDDocument.load(bytes, password == null ? "" : password)) {
                Engine.clear();
                for (int i = 0; i < Math.min(pageCount, pdf.getNumberOfPages()); i++) {
                    PDRectangle box = pdf.getPage(i).getCropBox();
                    boolean turned = pdf.getPage(i).getRotation() % 180 != 0;
                    int width = Math.round((turned ? box.getHeight() : box.getWidth()) * 150 / 72);
                    int height = Math.round((turned ? box.getWidth() : box.getHeight()) * 150 / 72);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    ShadowNativePdfiumHelper.render(pdf, i, bitmap, 0, 0, width, height);
                    Engine.Page page = Engine.newPage(Engine.jpeg(bitmap, 95));
                    if (page == null) {
                        return false;
                    }
                    Engine.pages.add(page);
                    String text = pdfTexts.remove(i + 1);
                    if (text != null) {
                        texts.put(page, text);
                    } else {
                        waiting.add(page);
                    }
                }
                Engine.current = Engine.pages.isEmpty() ? 0 : 1;
                return true;
            } catch (IOException e) {
                return Engine.fail(Engine.FILE_IO, "cannot load the PDF " + path + ": " + e.getMessage());
            }
        }
    }

    /** Hands the first page that waits for OCR to the detector, at once; false when none waits. */
    @Implementation
    protected static boolean nextOCRPageJPG(TextDetector detector) {
        Engine.Page page;
        int number;
        synchronized (lock) {
            ensureState();
            queueUnread();
            if (waiting.isEmpty()) {
                return false;
            }
            page = waiting.get(0);
            number = Engine.pages.indexOf(page) + 1;
            reading = page;
        }
        try {
            detector.readPage(number, Engine.read(page.filtered));
        } finally {
            synchronized (lock) {
                waiting.remove(page);
                // a page that could not be read is not read again
                texts.putIfAbsent(page, "");
                reading = null;
                lock.notifyAll();
            }
        }
        return true;
    }

    @Implementation
    protected static void setCallbackReadOCRAusschnitt(TextDetector detector) {
    }

    @Implementation
    protected static boolean fulltextOpenPage(int page, int width, int height) {
        synchronized (lock) {
            words.clear();
            return true;
        }
    }

    @Implementation
    protected static boolean fulltextAddWord(String text, int left, int top, int right, int bottom) {
        synchronized (lock) {
            words.add(new Object[]{text, left, top, right, bottom});
            return true;
        }
    }

    /**
     * The words become the page's text, in the recogniser's order: a word that starts left of the one
     * before or does not overlap it in height starts a new line.
     */
    @Implementation
    protected static boolean fulltextWriteOCRFile(int pageNumber) {
        synchronized (lock) {
            StringBuilder text = new StringBuilder();
            Object[] before = null;
            for (Object[] word : words) {
                if (before != null) {
                    boolean sameLine = (int) word[1] >= (int) before[1]
                            && (int) word[2] < (int) before[4] && (int) word[4] > (int) before[2];
                    text.append(sameLine ? " " : "\n");
                }
                text.append(word[0]);
                before = word;
            }
            words.clear();
            if (reading != null) {
                texts.put(reading, text.toString());
            } else {
                pdfTexts.put(pageNumber, text.toString());
            }
            return true;
        }
    }

    /** The text of a page (from 1), or of all pages for -1; it waits while the OCR thread reads pages. */
    @Implementation
    protected static String fulltextGetText(int pageNumber) {
        synchronized (lock) {
            awaitOcr();
            if (pageNumber == -1) {
                StringBuilder all = new StringBuilder();
                for (Engine.Page page : Engine.pages) {
                    all.append(all.length() > 0 ? "\n" : "").append(texts.getOrDefault(page, ""));
                }
                return Engine.pages.isEmpty() ? null : all.toString();
            }
            Engine.Page page = Engine.page(pageNumber);
            return page == null ? null : texts.getOrDefault(page, "");
        }
    }

    @Implementation
    protected static boolean analyzeConfig(int flags, String ownIBAN) {
        synchronized (lock) {
            ensureState();
            ShadowDataExtractionLibHelper.flags = flags;
            ShadowDataExtractionLibHelper.ownIBAN = ownIBAN;
            return true;
        }
    }

    /** The payment data of the document's text as JSON, null when there is none. */
    @Implementation
    protected static String analyze() {
        synchronized (lock) {
            String text = fulltextGetText(-1);
            return text == null ? null : PaymentData.analyze(text, flags, ownIBAN);
        }
    }

    @Implementation
    protected static boolean setLastError(int errorCode, String text) {
        Engine.ensureState();
        return Engine.fail(errorCode, text);
    }

    @Implementation
    protected static void writeTrace(int level, String message) {
        Engine.trace(level, message);
    }

    /**
     * Every page of the store that has no text yet waits for OCR, whichever bridge loaded it (the
     * scanner's pages too); pages that left the store wait no more.
     */
    private static void queueUnread() {
        waiting.retainAll(Engine.pages);
        for (Engine.Page page : Engine.pages) {
            if (!texts.containsKey(page) && !waiting.contains(page) && page != reading) {
                waiting.add(page);
            }
        }
    }

    /** Waits, holding the lock's monitor, while the running OCR thread has pages to read. */
    private static void awaitOcr() {
        ensureState();
        queueUnread();
        while (reading != null || (!waiting.isEmpty() && WorkerOCR.INSTANCE.getMIsRunning())) {
            try {
                lock.wait(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            waiting.retainAll(Engine.pages);
        }
    }
}
