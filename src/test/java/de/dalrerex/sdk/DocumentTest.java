package de.dalrerex.sdk;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {
    private Application app;

    @Before
    public void initSdkBehindTheLicenceCheck() {
        app = RuntimeEnvironment.getApplication();
        // the showcase application has called initSDK already; the engine refused its key
        assertFalse(DalrerexSDK.initSDK(app, "any key"));
        assertTrue(DalrerexSDK.getLastError(), DalrerexSDK.getLastError().contains("LicenseInvalid"));
    }

    static File jpeg(File dir, String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void loadsPagesAndWritesThemAsPdf() throws IOException {
        File first = jpeg(app.getCacheDir(), "first.jpg", 300, 400, Color.RED);
        File second = jpeg(app.getCacheDir(), "second.jpg", 500, 200, Color.BLUE);

        assertTrue(Document.loadFile(first.getPath()));
        assertTrue(Document.addPageFile(second.getPath()));
        assertEquals(2, Document.pageCount());

        Bitmap page1 = Document.getImage(1);
        assertNotNull(page1);
        assertEquals(300, page1.getWidth());
        assertEquals(200, Document.getImage(2).getHeight());
        assertNull("there is no page 3", Document.getImage(3));

        File pdf = Document.writePDF(new File(app.getFilesDir(), "out.pdf"), true, Document.PDFPageFormat.A4, 1);
        assertNotNull(pdf);
        try (PDDocument read = PDDocument.load(pdf)) {
            assertEquals(2, read.getNumberOfPages());
            assertEquals(595, read.getPage(0).getMediaBox().getWidth(), 1);
        }
    }

    @Test
    public void loadingReplacesTheDocumentAndAddingAppends() throws IOException {
        File image = jpeg(app.getCacheDir(), "page.png.jpg", 100, 100, Color.GREEN);
        assertTrue(Document.loadFile(image.getPath()));
        assertTrue(Document.addPage(Document.getImageBytes(1, Document.PageSourceType.ORIGINAL), "jpg"));
        assertTrue(Document.loadFile(Uri.fromFile(image)));
        assertEquals(1, Document.pageCount());
    }

    @Test
    public void refusesWhatIsNoImage() throws IOException {
        File text = new File(app.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("no image".getBytes());
        }
        assertFalse(Document.loadFile(text.getPath()));
        assertTrue(DalrerexSDK.getLastError().contains("not supported"));
        assertFalse("a PDF is for DocumentDataReader", Document.loadFile(new byte[10], "pdf"));
        assertFalse("bytes that are no image", Document.loadFile(new byte[10], ".JPG."));
        assertEquals(0, Document.pageCount());
    }
}
