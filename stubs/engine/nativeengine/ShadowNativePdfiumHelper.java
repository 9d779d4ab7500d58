/*
 * Stand-in for the pdfium part of the native engine behind
 * de.dalrerex.sdk.dataextraction.pdfium.NativePdfiumHelper, as a Robolectric shadow: PDFBox opens
 * the document (a wrong or missing password gives PdfPasswordException), counts and measures its
 * pages and renders them into the caller's Bitmap.
 */
package nativeengine;

import android.graphics.Bitmap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import de.dalrerex.sdk.dataextraction.pdfium.NativePdfiumHelper;
import de.dalrerex.sdk.dataextraction.pdfium.PdfPasswordException;
import de.dalrerex.sdk.dataextraction.pdfium.Size;

@Implements(NativePdfiumHelper.class)
public class ShadowNativePdfiumHelper {
    private static final Map<Long, PDDocument> documents = new HashMap<>();
    /** An open page: its document and index. */
    private static final Map<Long, long[]> pages = new HashMap<>();
    private static long lastHandle;
    /** The bytes and the password of the last document opened: the engine loads it later by its path. */
    private static volatile Object[] lastOpened = {null, null};

    @Implementation
    protected synchronized long pdfiumOpenMemDocument(byte[] data, String password) throws IOException {
        PDDocument document;
        try {
            document = PDDocument.load(data, password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        lastOpened = new Object[]{data, password};
        documents.put(++lastHandle, document);
        return lastHandle;
    }

    @Implementation
    protected synchronized int pdfiumGetPageCount(long docPtr) {
        return documents.get(docPtr).getNumberOfPages();
    }

    @Implementation
    protected synchronized long pdfiumLoadPage(long docPtr, int pageIndex) {
        pages.put(++lastHandle, new long[]{docPtr, pageIndex});
        return lastHandle;
    }

    @Implementation
    protected synchronized void pdfiumClosePage(long pagePtr) {
        pages.remove(pagePtr);
    }

    @Implementation
    protected synchronized void pdfiumCloseDocument(long docPtr) throws IOException {
        PDDocument document = documents.remove(docPtr);
        if (document != null) {
            document.close();
        }
    }

    /** The page's size in pixels at the dpi, turned as it is shown. */
    @Implementation
    protected synchronized Size pdfiumGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        PDPage page = documents.get(docPtr).getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        int width = Math.round(box.getWidth() * dpi / 72f), height = Math.round(box.getHeight() * dpi / 72f);
        return page.getRotation() % 180 == 0 ? new Size(width, height) : new Size(height, width);
    }

    @Implementation
    protected synchronized void pdfiumRenderPageBitmap(long pagePtr, Bitmap bitmap, int startX, int startY, int width,
                                                       int height, boolean annot, boolean reverseByteOrder) throws IOException {
        long[] page = pages.get(pagePtr);
        render(documents.get(page[0]), (int) page[1], bitmap, startX, startY, width, height);
    }

    /** Draws the page, scaled to width x height, over the bitmap's pixels at (x, y). */
    static void render(PDDocument document, int pageIndex, Bitmap bitmap, int x, int y, int width, int height) throws IOException {
        PDRectangle box = document.getPage(pageIndex).getCropBox();
        boolean turned = document.getPage(pageIndex).getRotation() % 180 != 0;
        BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = page.createGraphics();
        try {
            graphics.setBackground(new Color(0, 0, 0, 0));
            new PDFRenderer(document).renderPageToGraphics(pageIndex, graphics,
                    width / (turned ? box.getHeight() : box.getWidth()), height / (turned ? box.getWidth() : box.getHeight()));
        } finally {
            graphics.dispose();
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, x, y, width, height);
        BufferedImage under = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        under.setRGB(0, 0, width, height, pixels, 0, width);
        graphics = under.createGraphics();
        try {
            graphics.drawImage(page, 0, 0, null);
        } finally {
            graphics.dispose();
        }
        under.getRGB(0, 0, width, height, pixels, 0, width);
        bitmap.setPixels(pixels, 0, width, x, y, width, height);
    }

    /** The password with which the document of these bytes was opened last, or null. */
    static String passwordOf(byte[] data) {
        Object[] last = lastOpened;
        return Arrays.equals(data, (byte[]) last[0]) ? (String) last[1] : null;
    }
}
