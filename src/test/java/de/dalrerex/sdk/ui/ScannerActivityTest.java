/*
 * Tests ActivityDalrerex under Robolectric, started from a scan intent as a calling app would
 * build it. One test makes the engine's scan init fail with the trial licence and checks that a
 * toast carrying the engine's reason appears and the screen finishes. The other checks that a
 * DocumentScannerConfiguration's title text and colours reach the toolbar once posted work has
 * run.
 */
package de.dalrerex.sdk.ui;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import nativeengine.ShadowUiLibHelper;
import start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner activity as a calling app starts it, behind the refused licence. */
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * About 400 ms of wall time in 20 rounds: each round runs what is queued on the main looper,
     * then sleeps so that background threads can post more for the next round.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anExpiredTrialLicenceIsTheApplicationsToTellAndClosesTheScanner() throws Exception {
        // Must run before the activity is built, so the failure is already in place when setup
        // reaches the scan init.
        ShadowUiLibHelper.failInitScanStapelWithTrialLicense();
        ActivityDalrerex activity = Robolectric.buildActivity(ActivityDalrerex.class,
                DocumentScanner.newScanIntent(app, new DocumentScannerConfiguration())).setup().get();
        // The boolean that until returns is dropped; a timeout shows up as a failure of the
        // finishing assertion below.
        Start.until(activity::isFinishing, 60000);
        // the showcase application shows the engine's reason and lets the scanner close
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("TrialLicenseInvalid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theConfigurationDressesTheScreen() throws Exception {
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        config.setSource(Source.IMAGE);
        config.setSourceImages(Collections.emptyList());
        config.getTextConfig().setTextDocumentTitle("Invoices");
        // Each DalrerexColor takes two values; only the first is asserted below.
        config.getColorConfig().setColorTopBarBackground(new DalrerexColor("#C62828", "#000000"));
        config.getColorConfig().setColorTopBarTitle(new DalrerexColor("#FFEB3B", "#FFFFFF"));
        ActivityDalrerex activity = Robolectric.buildActivity(ActivityDalrerex.class,
                ActivityDalrerex.Companion.newScanIntent(app, config)).setup().get();
        // Setup alone is not enough here: work that the activity posted must run before its views
        // are read.
        idle();
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals("Invoices", title.getText().toString());
        assertEquals(Color.parseColor("#FFEB3B"), title.getCurrentTextColor());
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(ColorStateList.valueOf(Color.parseColor("#C62828")), toolbar.getBackgroundTintList());
    }
}
