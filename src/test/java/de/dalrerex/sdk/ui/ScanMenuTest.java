/*
 * Robolectric tests of the scan screen's toolbar items and its import button, with the camera
 * seeing a generated photo named by the camera.image system property. tap performs a menu item on
 * the toolbar and returns that item, so its new title can be checked. pick answers the latest
 * started activity with the given files as ClipData, as the system picker would. The capture mode
 * test needs two starts in order: the first writes the manual choice to a file, and the second
 * picks it up despite a fresh configuration. The camera property is cleared after each test.
 */
package de.dalrerex.sdk.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentConfiguration;
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentResult;
import de.dalrerex.sdk.ui.sylatro.SylaTro;
import nativeengine.Engine;
import start.Start;
import sylatro.ui.SylaTroFragment;

import static de.dalrerex.sdk.ui.ScanScreenTest.open;
import static de.dalrerex.sdk.ui.ScanScreenTest.page;
import static de.dalrerex.sdk.ui.ScanScreenTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen's menu (capture mode, scan tips) and its import, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ScanMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The camera property is JVM-wide, so it is cleared here to keep one test's image from
     * reaching the next.
     */
    @After
    public void forgetCamera() {
        System.clearProperty("camera.image");
    }

    /**
     * performIdentifierAction runs the item's handler as a tap would, and findItem then returns
     * the same item with whatever title the handler set.
     */
    private static MenuItem tap(Activity activity, int item) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        return toolbar.getMenu().findItem(item);
    }

    @Test
    public void theCaptureModeToggledToManualIsManualOnTheNextStart() throws Exception {
        // The first start sees only the table; the second sees a 700 x 1000 page, which manual
        // mode must leave untaken.
        File table = folder.newFile("table.jpg"), seen = folder.newFile("page.jpg");
        page(table, 0, 0);
        page(seen, 700, 1000);
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        // Allows the capture mode item that this test reads and taps.
        config.setAllowCaptureModeSetting(true);
        // the first start sees no page: it takes none in auto mode that a later start could count
        ActivityController<ActivityDalrerex> first = open(app, DocumentScanner.newScanIntent(app, config), table);
        Toolbar toolbar = first.get().findViewById(R.id.toolbar);
        // The item's title names the current mode, which starts as auto.
        assertEquals(app.getString(R.string.menu_item_capture_auto), toolbar.getMenu().findItem(R.id.action_captureMode).getTitle().toString());

        MenuItem mode = tap(first.get(), R.id.action_captureMode);
        assertEquals(app.getString(R.string.menu_item_capture_manual), mode.getTitle().toString());
        // the choice is stored in the background (the engine keeps it beside its pages)
        File stored = new File(Engine.dir().getParentFile(), "deviceconfig.txt");
        // Polls the file until its bytes are exactly autoCapture=false; Arrays.equals fails on any
        // extra key or trailing newline.
        Start.until(() -> Arrays.equals("autoCapture=false".getBytes(), Engine.read(stored)), 60000);
        // The first activity is taken down through pause, stop and destroy before the second
        // start.
        first.pause().stop().destroy();

        // the calling app starts the scanner again, with a new configuration (auto capture by default)
        DocumentScannerConfiguration again = new DocumentScannerConfiguration();
        again.setAllowCaptureModeSetting(true);
        // The second start uses a new configuration that says nothing about the mode, yet the
        // title shows manual because the stored choice is read back.
        toolbar = open(app, DocumentScanner.newScanIntent(app, again), seen).get().findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.menu_item_capture_manual), toolbar.getMenu().findItem(R.id.action_captureMode).getTitle().toString());
        // With a page in view and manual mode, 2.5 s pass with no capture, so the count stays 0;
        // in auto mode a still page is taken, as ScanScreenTest shows.
        Start.settle(2500);
        assertEquals(0, Document.pageCount());
    }

    @Test
    public void scanTipsShowTheConfiguredItemsAndHomeGoesBack() throws Exception {
        // no page in view: auto capture takes none that the worker would still store after the test
        File seen = folder.newFile("table.jpg");
        page(seen, 0, 0);
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        SylaTro tips = new SylaTro();
        // Two tips are configured, each with an image, a title and a message resource; the list
        // must show exactly these two, in this order.
        tips.setItems(Arrays.asList(new DalrerexListItem(R.drawable.photopayment_light_hint, R.string.scantip_1_title, R.string.scantip_1_message),
                new DalrerexListItem(R.drawable.photopayment_multidoc_hint, R.string.scantip_4_title, R.string.scantip_4_message)));
        config.setSylaTro(tips);
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, config), seen).get();

        tap(activity, R.id.action_scan_help);
        // Waits until the list has laid out a child, because its rows come after the tips screen
        // is shown.
        Start.until(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() > 0, 60000);
        assertTrue(screen(activity) instanceof SylaTroFragment);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        assertEquals(app.getString(R.string.scantip_1_title), ((TextView) list.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(app.getString(R.string.scantip_4_message), ((TextView) list.getChildAt(1).findViewById(R.id.subtitleTextView)).getText().toString());

        // Home leads from the tips back to the scan screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Start.until(() -> screen(activity) instanceof ScanFragment, 60000);
        assertTrue(screen(activity) instanceof ScanFragment);
    }

    /** The picker's answer: the files, picked. */
    private static void pick(Activity activity, File... files) {
        // getNextStartedActivity takes the picker request off Robolectric's queue, so each call to
        // pick answers one request.
        Intent request = shadowOf(activity).getNextStartedActivity();
        Intent picked = new Intent();
        // The first file starts the ClipData and the rest are added as items; files[0] is read
        // without a check, so callers must pass at least one file.
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked);
    }

    @Test
    public void importedImagesGoToTheEditorAsPages() throws Exception {
        File seen = folder.newFile("page.jpg"), one = folder.newFile("one.jpg"), two = folder.newFile("two.jpg");
        page(seen, 700, 1000);
        page(one, 600, 900);
        page(two, 500, 800);
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        // Uses the CAMERA_IMPORT source for the import button. Auto capture is off, so the page in
        // view is never captured and the count is exactly the two imported files.
        config.setSource(Source.CAMERA_IMPORT);
        config.setAutoCapture(false);
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, config), seen).get();

        ((ScanFragment) screen(activity)).binding.importButton.performClick();
        // Two files come back from one pick, and each one becomes a page.
        pick(activity, one, two);
        Start.until(() -> EditorTest.ready(activity), 60000);
        assertTrue(screen(activity) instanceof FragmentEditImage);
        assertEquals(2, Document.pageCount());
    }

    @Test
    public void inPhotoPaymentTheImportSheetComesFirstAndItsChoiceOpensThePicker() throws Exception {
        File seen = folder.newFile("page.jpg"), one = folder.newFile("one.jpg");
        page(seen, 0, 0);
        page(one, 600, 900);
        ActivityDalrerex activity = open(app, new PhotoPaymentResult().createIntent(app, new PhotoPaymentConfiguration()), seen).get();
        ScanFragment scan = (ScanFragment) screen(activity);
        // Drops activities started while opening, such as the onboarding, so the peek below sees
        // only what the import button starts.
        shadowOf(activity).clearNextStartedActivities();

        scan.binding.importButton.performClick();
        Start.settle(500);
        // While the import sheet is open the scan is paused, and no picker has started yet.
        assertTrue(scan.isPausedState);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.image).performClick();
        Start.settle(500);
        // Choosing the image entry resumes the scan and starts the picker, which pick then
        // answers.
        assertFalse(scan.isPausedState);
        pick(activity, one);
        Start.until(() -> EditorTest.ready(activity), 60000);
        assertTrue(screen(activity) instanceof FragmentEditImage);
        assertEquals(1, Document.pageCount());
    }
}
