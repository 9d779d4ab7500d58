/*
 * Robolectric tests run the photo payment flow through the scanner activity that a
 * PhotoPaymentResult intent opens. Each test writes a table photo with no page on it as the
 * camera's view, so auto capture takes nothing. ScanScreenTest.open then starts the activity, and
 * importImage feeds a generated image through the import sheet and the picker's answer. finish
 * taps the toolbar's finish action and waits for either outcome: the activity ending with a
 * result, or the empty result screen. The OCR is started before each test, and the camera property
 * is cleared after it.
 */
package de.dalrerex.sdk.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.photopayment.ActivityPhotoPaymentOnboarding;
import de.dalrerex.sdk.ui.photopayment.FragmentPhotoPaymentEmptyResult;
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentConfiguration;
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentResult;
import start.Start;

import static de.dalrerex.sdk.ui.ScanScreenTest.open;
import static de.dalrerex.sdk.ui.ScanScreenTest.page;
import static de.dalrerex.sdk.ui.ScanScreenTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo payment as a calling app starts it: scan or import, analysis, result or empty result. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPaymentTest {
    /**
     * The Robolectric application context, used to build every scanner intent and to read
     * resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Gives each test a fresh folder for its image files, and the rule deletes the folder
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The analysis that finish triggers needs the OCR, so it is started here before every test
     * rather than in each test body.
     */
    @Before
    public void startOcrBehindTheLicenceCheck() throws Exception {
        Start.startOcr();
    }

    /**
     * The camera image is named by a JVM-wide system property, so it is cleared after each test;
     * otherwise the next test would still see this test's file.
     */
    @After
    public void forgetCamera() {
        System.clearProperty("camera.image");
    }

    /**
     * Draws a white 1240 x 900 image with three text lines at 40 px, placed 100 px apart from y
     * 120 to y 320, and stores it as a JPEG at quality 95 in the temporary folder.
     */
    private File invoice() throws Exception {
        Bitmap page = Bitmap.createBitmap(1240, 900, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        Canvas canvas = new Canvas(page);
        canvas.drawText("Invoice 2026-7", 80, 120, paint);
        // The amount is written with a decimal comma, and the returned result is expected to hold
        // it as 99.50 with a dot.
        canvas.drawText("Total amount: 99,50 EUR", 80, 220, paint);
        // The IBAN is drawn in groups of four, and the result is checked for the same characters
        // with the spaces removed.
        canvas.drawText("IBAN: DE89 3704 0044 0532 0130 00", 80, 320, paint);
        File file = folder.newFile("invoice.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The import sheet's image choice, then the picker's answer. */
    private static void importImage(ActivityDalrerex activity, File file) throws Exception {
        ((ScanFragment) screen(activity)).binding.importButton.performClick();
        // Gives the import sheet dialog time to show before its image entry is looked up.
        Start.settle(500);
        // The latest dialog is the import sheet just opened, and its image entry is what starts
        // the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.image).performClick();
        Start.settle(500);
        Intent picked = new Intent();
        // One picked file is returned as ClipData, the same shape a multi-selection would take.
        picked.setClipData(ClipData.newRawUri(null, Uri.fromFile(file)));
        // The picker's request is taken from the started activities and answered with RESULT_OK,
        // as the system would after a pick; the editor then opens with the imported page.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);
        Start.until(() -> EditorTest.ready(activity), 60000);
    }

    /**
     * Runs the finish action straight on the toolbar menu and returns on either end of the
     * analysis, so a caller has to check which one happened.
     */
    private static void finish(ActivityDalrerex activity) throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_finish, 0);
        Start.until(() -> activity.isFinishing() || screen(activity) instanceof FragmentPhotoPaymentEmptyResult, 60000);
    }

    @Test
    public void anImportedInvoiceReturnsItsIbanAndAmount() throws Exception {
        // The camera sees only the table, so nothing is captured before the import and the
        // document holds just the imported page.
        File seen = folder.newFile("table.jpg");
        page(seen, 0, 0);
        ActivityDalrerex activity = open(app, new PhotoPaymentResult().createIntent(app, new PhotoPaymentConfiguration()), seen).get();
        importImage(activity, invoice());
        assertTrue(screen(activity) instanceof FragmentEditImage);
        finish(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // parseResult turns the returned intent into text, and the assertion message prints that
        // whole text when the IBAN or the amount is missing.
        String data = new PhotoPaymentResult().parseResult(Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertTrue(data, data.contains("DE89370400440532013000") && data.contains("99.50"));
    }

    @Test
    public void aBlankPageLeadsToTheEmptyResultAndScanAgainToTheCamera() throws Exception {
        // The imported image holds a page with no amount or IBAN on it, so the analysis finds
        // nothing, and finish leads to the empty result while the activity stays open.
        File seen = folder.newFile("table.jpg"), blank = folder.newFile("blank.jpg");
        page(seen, 0, 0);
        page(blank, 700, 1000);
        ActivityDalrerex activity = open(app, new PhotoPaymentResult().createIntent(app, new PhotoPaymentConfiguration()), seen).get();
        importImage(activity, blank);
        finish(activity);

        assertFalse(activity.isFinishing());
        FragmentPhotoPaymentEmptyResult empty = (FragmentPhotoPaymentEmptyResult) screen(activity);
        // The repeat button leads back to the scan screen, and the document is emptied, so the
        // imported page is not kept.
        empty.repeatButton.performClick();
        Start.until(() -> screen(activity) instanceof ScanFragment, 60000);
        assertTrue(screen(activity) instanceof ScanFragment);
        assertEquals(0, Document.pageCount());
    }

    @Test
    public void theOnboardingShowsOnceAndAgainAfterReset() throws Exception {
        File seen = folder.newFile("table.jpg");
        page(seen, 0, 0);
        // All three starts share this one configuration object, so the reset on its onboarding
        // carries over to the third start.
        PhotoPaymentConfiguration config = new PhotoPaymentConfiguration();
        ActivityDalrerex first = open(app, new PhotoPaymentResult().createIntent(app, config), seen).get();
        // The first start launches the onboarding activity; the second start, with the same
        // configuration, launches nothing because the onboarding was already shown.
        assertEquals(ActivityPhotoPaymentOnboarding.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        ActivityDalrerex second = open(app, new PhotoPaymentResult().createIntent(app, config), seen).get();
        assertNull(shadowOf(second).getNextStartedActivity());
        // After reset(true, false) the onboarding is due again, so the third start launches it
        // like the first.
        config.getOnboarding().reset(true, false);
        ActivityDalrerex third = open(app, new PhotoPaymentResult().createIntent(app, config), seen).get();
        assertEquals(ActivityPhotoPaymentOnboarding.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }
}
