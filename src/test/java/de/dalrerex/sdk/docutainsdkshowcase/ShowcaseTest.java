/*
 * Drives the showcase app's screens under Robolectric as a user would. It covers the licence
 * dialog, the routing of scan and photo-payment results, importing an image and detecting its
 * text, a failed PDF import and the onboarding. Work done off the main thread is awaited either by
 * polling with Start.until (60 s limits) or by idle, which runs main-looper tasks between real
 * sleeps so that posted results are delivered. Only the image-import test starts the OCR worker
 * itself, since only it reads text.
 */
package de.dalrerex.sdk.docutainsdkshowcase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import de.dalrerex.sdk.ui.photopayment.PhotoPaymentResult;
import start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The showcase app as its user drives it, behind the refused licence. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {
    /**
     * The Robolectric application of the current test; its cache and files directories hold the
     * samples and saved pages.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each round runs the pending main-looper tasks and then sleeps 20 ms in real time, so work
     * from other threads can post back. For example, 100 ms gives five rounds.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another one (background work first), and returns its intent. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // peek leaves the intent queued, so the following get returns and removes that same
        // intent.
        Start.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 60000);
        return shadowOf(activity).getNextStartedActivity();
    }

    private File printedText() throws IOException {
        // A 1000 x 700 white page with one 56 px line of text at baseline 200.
        Bitmap page = Bitmap.createBitmap(1000, 700, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(56);
        new Canvas(page).drawText("Showcase sample text", 60, 200, paint);
        File file = new File(app.getCacheDir(), "printed.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void theLicenceDialogLeadsToTheLicenceAndCloses() throws Exception {
        // setup runs the activity through create, start and resume; the licence dialog is already
        // showing by then.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // The positive button opens a VIEW intent and finishes the main screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theScanAndPhotoPaymentResultsOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.scan_button).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        // A successful scan with no data opens DocumentLoadedActivity.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, null);
        assertEquals(DocumentLoadedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.photo_payment_button).performClick();
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertTrue(payment.getBooleanExtra(PhotoPaymentResult.PHOTO_PAYMENT_KEY, false));
        // The analyzeData extra is passed on unchanged as "data", and the result screen shows that
        // string verbatim.
        shadowOf(main).receiveResult(payment, Activity.RESULT_OK, new Intent().putExtra("analyzeData", "{\"IBAN\":\"x\"}"));
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals("{\"IBAN\":\"x\"}", result.getStringExtra("data"));
        PhotoPaymentResultActivity screen = Robolectric.buildActivity(PhotoPaymentResultActivity.class, result).setup().get();
        assertEquals("{\"IBAN\":\"x\"}", ((TextView) screen.findViewById(R.id.result_text)).getText().toString());
    }

    @Test
    public void anImportedImageIsShownAndItsTextDetected() throws Exception {
        // Text detection below needs the OCR worker running.
        Start.startOcr();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.imageImportButton.performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(printedText())));
        // The button is disabled while the import runs and is enabled again once the next screen
        // has started.
        assertFalse("the button shows loading", main.imageImportButton.isEnabled());
        Intent document = nextStarted(main);
        assertEquals(DocumentLoadedActivity.class.getName(), document.getComponent().getClassName());
        assertTrue(main.imageImportButton.isEnabled());

        DocumentLoadedActivity loaded = Robolectric.buildActivity(DocumentLoadedActivity.class, document).setup().get();
        MaterialButton textDetection = loaded.findViewById(R.id.text_detection_button);
        // The text detection button turns on only after loading finishes; by then the first page
        // is saved as firstPage.jpg in the files directory.
        Start.until(textDetection::isEnabled, 60000);
        assertTrue(new File(app.getFilesDir(), "firstPage.jpg").isFile());
        assertTrue(textDetection.isEnabled());
        textDetection.performClick();
        TextDetectionActivity detection = Robolectric.buildActivity(TextDetectionActivity.class,
                shadowOf(loaded).getNextStartedActivity()).setup().get();
        TextView text = detection.findViewById(R.id.textView);
        // The text view is filled asynchronously, so the test polls until the recognised text
        // appears.
        Start.until(() -> text.getText().toString().contains("sample"), 60000);
        assertTrue(text.getText().toString(), text.getText().toString().contains("Showcase sample text"));
    }

    @Test
    public void aFailedImportSaysSoAndClearsTheLoading() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.pdfImportButton.performClick();
        File notAPdf = new File(app.getCacheDir(), "broken.pdf");
        try (FileOutputStream out = new FileOutputStream(notAPdf)) {
            // These bytes are not a PDF, so the import must fail.
            out.write("no PDF".getBytes());
        }
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(notAPdf)));
        // On failure the button is re-enabled and a toast starting "The file could not be loaded"
        // is shown.
        Start.until(main.pdfImportButton::isEnabled, 60000);
        assertTrue(main.pdfImportButton.isEnabled());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The file could not be loaded"));
    }

    @Test
    public void theOnboardingPlaysToItsFinishButton() throws Exception {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // The finish button appears later. idleFor advances the simulated clock in 50 ms steps for
        // up to 10 s, with no real sleeping.
        for (int waited = 0; onboarding.findViewById(R.id.finish_button) == null && waited < 10000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // Five more simulated seconds let the bottom layout fade in to full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(1f, onboarding.bottomLayout.getAlpha(), 0.01f);
        onboarding.findViewById(R.id.finish_button).performClick();
        assertTrue(onboarding.isFinishing());
    }
}
