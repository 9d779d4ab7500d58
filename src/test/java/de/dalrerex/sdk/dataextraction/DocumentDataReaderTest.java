/*
 * Tests DocumentDataReader under Robolectric by building sample files under target/datareader and
 * checking what it reads from them. The samples are JPEGs with lines of text drawn on them, or
 * PDFs made with PDFBox, some of them password-protected. Each test loads a file first, because
 * Document.pageCount and getText report on the last file loaded. It then checks the page count,
 * the per-page and whole text, and the JSON string that analyze returns. The @Before step starts
 * the OCR worker, and every text assertion depends on that thread running. One test stops the
 * worker and restarts its loop in a finally block.
 */
package de.dalrerex.sdk.dataextraction;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.Document;
import nativeengine.PaymentData;
import start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DocumentDataReaderTest {
    /** The files the tests make stay here, for the README's start. */
    static final File SAMPLES = new File("target/datareader");

    @Before
    public void startOcrBehindTheLicenceCheck() throws InterruptedException {
        // initSDK refuses this key; the assertion fails if it is ever accepted, since OCR is then
        // started by a different path.
        assertFalse(DalrerexSDK.initSDK(RuntimeEnvironment.getApplication(), "any key"));
        // what initSDK starts once a licence allows OCR
        Start.startOcr();
        // Reading text needs this worker; a file loaded while it is stopped still gets its pages,
        // but with empty text, as the no-OCR test checks.
        assertTrue("the OCR thread runs", WorkerOCR.INSTANCE.getMIsRunning());
        // mkdirs returns false when the directory already exists; the result is ignored, so
        // repeated runs work.
        SAMPLES.mkdirs();
    }

    static File jpeg(String name, String... lines) throws IOException {
        // The height grows with the line count, 100 px plus 70 px per line: six lines give a 1240
        // x 520 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1240, 100 + 70 * lines.length, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // Line i has its baseline at 90 + 70i, so six lines sit at 90 to 440, and the last 40
            // px line stays inside the 520 px height.
            canvas.drawText(lines[i], 60, 90 + 70 * i, paint);
        }
        File file = new File(SAMPLES, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Makes one A4 page per string, each with the text in 24 pt Helvetica at (72, 720). A null
     * password leaves the file unencrypted; otherwise "owner" is the owner password and the
     * argument is the user password needed to open it.
     */
    static File pdf(String name, String password, String... pages) throws IOException {
        File file = new File(SAMPLES, name);
        try (PDDocument pdf = new PDDocument()) {
            for (String text : pages) {
                PDPage page = new PDPage(PDRectangle.A4);
                pdf.addPage(page);
                // Each page's content stream is closed before the next page is added and before
                // save.
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 24);
                    content.newLineAtOffset(72, 720);
                    content.showText(text);
                    content.endText();
                }
            }
            if (password != null) {
                // Protection is set before save, so the saved file is the encrypted one.
                pdf.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            pdf.save(file);
        }
        return file;
    }

    @Test
    public void readsTheTextAndThePaymentDataOfAnInvoice() throws Exception {
        File invoice = jpeg("invoice.jpg", "Invoice", "Invoice number: RE-2024-117", "Date: 12.03.2024",
                "Subtotal 1,037.45 EUR", "Total amount 1,234.56 EUR", "IBAN DE89 3704 0044 0532 0130 00");
        // A JPEG always becomes a single page.
        assertTrue(DocumentDataReader.loadFile(invoice.getPath()));
        assertEquals(1, Document.pageCount());
        String text = DocumentDataReader.getText();
        assertTrue(text, text.contains("Invoice number") && text.contains("Subtotal"));
        // Pages are numbered from 1; with one page, the whole text equals the text of page 1.
        assertEquals(text, DocumentDataReader.getText(1));

        String result = DocumentDataReader.analyze();
        JSONObject data = new JSONObject(result);
        // The IBAN comes back without spaces. The amount is "1,234.56" normalised to "1234.56",
        // taken from the total and not the subtotal of 1,037.45.
        assertEquals(result, "DE89370400440532013000", data.getString("IBAN"));
        assertEquals(result, "1234.56", data.getString("Amount"));
        assertEquals(result, "RE-2024-117", data.getString("Reference"));
        // The tests expect 7 for a result with IBAN, amount and reference, 0 for an empty result
        // and -1 for a broken IBAN check digit.
        assertEquals("a payment: IBAN, amount and reference", 7, PaymentData.checkAnalyzeResultValid(result));
    }

    @Test
    public void readsEachPageOfAPdf() throws Exception {
        assertTrue(DocumentDataReader.loadFile(pdf("two-pages.pdf", null, "First page of the letter", "Second page ends here").getPath()));
        assertEquals("the pages are the document's", 2, Document.pageCount());
        assertTrue(DocumentDataReader.getText(1), DocumentDataReader.getText(1).contains("First page"));
        assertTrue(DocumentDataReader.getText(2), DocumentDataReader.getText(2).contains("Second page"));
        // The whole text joins the pages with a newline, so the end of page 1 runs straight into
        // the start of page 2.
        assertTrue(DocumentDataReader.getText().contains("letter\nSecond"));
        // A text with no payment data gives an empty string rather than a JSON object.
        assertEquals("no payment data", "", DocumentDataReader.analyze());
        assertEquals(0, PaymentData.checkAnalyzeResultValid(""));
    }

    @Test
    public void aPdfWithAPasswordLoadsOnlyWithIt() throws Exception {
        String path = pdf("secret.pdf", "secret", "Confidential offer").getPath();
        // Both a null password and a wrong one must throw SecurityException. The message contains
        // "empty" for null and "invalid" for the wrong one.
        for (String wrong : new String[]{null, "guess"}) {
            try {
                DocumentDataReader.loadFile(path, wrong);
                fail("loaded with the password " + wrong);
            } catch (SecurityException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(wrong == null ? "empty" : "invalid"));
            }
        }
        // With the user password, the two-argument loadFile succeeds on the same file.
        assertTrue(DocumentDataReader.loadFile(path, "secret"));
        assertTrue(DocumentDataReader.getText(1), DocumentDataReader.getText(1).contains("Confidential offer"));
    }

    @Test
    public void aPdfLoadsWithoutTextWhenTheOcrThreadIsNotRunning() throws Exception {
        // stop must report true, meaning the worker is down before the file loads.
        assertTrue(WorkerOCR.INSTANCE.stop(20));
        try {
            assertTrue(DocumentDataReader.loadFile(pdf("no-ocr.pdf", null, "Not read").getPath()));
            assertEquals(1, Document.pageCount());
            // The page exists but its text stays empty, because no OCR ran.
            assertEquals("", DocumentDataReader.getText(1));
        } finally {
            // The loop is restarted on its own thread even when an assertion above fails.
            new Thread(WorkerOCR::runWorkLoop).start();
        }
    }

    @Test
    public void theRulesFindThePayeeNotTheLookalikes() throws Exception {
        // The lines set decoys next to the wanted values. These are the own account, a second
        // German IBAN, a subtotal beside the German-format total "1.119,00", a creditor ID and a
        // delivery date.
        File invoice = jpeg("rules.jpg", "Our account: DE89 3704 0044 0532 0130 00", "Old account DE12 3704 0044 0532 0130 00",
                "Pay to IBAN GB82 WEST 1234 5698 7654 32", "SWIFT: NWBKGB2L", "Creditor ID DE98ZZZ09999999999",
                "Delivered 01.02.2024", "Zwischensumme 100,00 EUR", "Gesamtbetrag 1.119,00 EUR", "Amount to be paid",
                "Verwendungszweck Kunde 42 Rechnung 7");
        assertTrue(DocumentDataReader.loadFile(invoice.getPath()));
        AnalyzeConfiguration config = new AnalyzeConfiguration();
        config.setReadBIC(true);
        config.setReadPaymentState(true);
        config.setReadSEPACreditor(true);
        // These setters are Kotlin internal members, so from Java they carry the module-suffixed
        // names.
        config.setReadCurrency$Dalrerex_SDK_DataExtraction_release(true);
        // The own IBAN is excluded, so the GB IBAN labelled "Pay to" is the one expected.
        config.setOwnIBAN$Dalrerex_SDK_DataExtraction_release("DE89 3704 0044 0532 0130 00");
        // The configuration is accepted here and governs the next analyze call.
        assertTrue(DocumentDataReader.setAnalyzeConfiguration(config));

        String result = DocumentDataReader.analyze();
        JSONObject data = new JSONObject(result);
        assertEquals(result, "GB82WEST12345698765432", data.getString("IBAN"));
        assertEquals(result, "NWBKGB2L", data.getString("BIC"));
        // The German total "1.119,00" becomes "1119.00": the point groups thousands and the comma
        // marks the decimals.
        assertEquals(result, "1119.00", data.getString("Amount"));
        assertEquals(result, "EUR", data.getString("Currency"));
        assertEquals(result, "DE98ZZZ09999999999", data.getString("SEPACreditor"));
        // "Amount to be paid" is expected to give the state UNPAID.
        assertEquals(result, "UNPAID", data.getString("PaymentState"));
        assertEquals(result, "Kunde 42 Rechnung 7", data.getString("Reference"));
        // Changing the check digits from 82 to 83 breaks the IBAN's mod-97 check, so the whole
        // result is rated -1.
        assertEquals("a wrong check digit", -1, PaymentData.checkAnalyzeResultValid(result.replace("GB82", "GB83")));
    }
}
