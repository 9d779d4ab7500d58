/*
 * Robolectric tests run the camera scan screen with the camera seeing the JPEG named by the
 * camera.image system property; camera.permission set to denied makes the permission be refused.
 * page draws that JPEG, and open starts the activity, closes the edge-detection hint and waits for
 * the camera to watch, for a permission request or for another screen. screen gives the fragment
 * in the container. The tests tap the shutter, finish, torch, retake and add buttons and check the
 * pages held by Document and the sizes of their stored files. The last tests call the worker queue
 * and the camera task runner directly to check the failure paths.
 */
package de.dalrerex.sdk.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import app.scan.WorkerBatchRunnable;
import app.scan2.CaptureManager;
import app.scan2.FragmentScanCallback;
import app.ui.BatchElement;
import app.ui.Raute;
import app.ui.tasks.UiTaskRunner;
import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import start.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera scan screen (Source CAMERA) as a user runs it, the camera seeing a page on a table. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Both properties are JVM-wide, so they are cleared after each test; otherwise a denied
     * permission or an old image would reach the next test.
     */
    @After
    public void forgetCamera() {
        System.clearProperty("camera.image");
        System.clearProperty("camera.permission");
    }

    /** A light page of width x height, turned by 5 degrees, on a dark table of 1200 x 1600 (width 0: no page); its corners. */
    static float[] page(File file, int width, int height) throws IOException {
        // The table is 1200 x 1600 with its centre at 600,800, and the page is centred on that
        // point.
        Bitmap table = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(table);
        canvas.drawColor(Color.rgb(40, 42, 50));
        // The corners are listed top left, top right, bottom right, bottom left before turning;
        // for 700 x 1000 they are 250,300, 950,300, 950,1300 and 250,1300.
        float[] corners = {600 - width / 2f, 800 - height / 2f, 600 + width / 2f, 800 - height / 2f,
                600 + width / 2f, 800 + height / 2f, 600 - width / 2f, 800 + height / 2f};
        // For width 0 no page is drawn and the corners are returned unturned; with 0 x 0 all four
        // are 600,800.
        if (width > 0) {
            Matrix turn = new Matrix();
            // The same 5 degree turn about the centre is applied to the corner list and to the
            // canvas, so the returned corners match where the drawn rectangle's corners land.
            turn.setRotate(5, 600, 800);
            turn.mapPoints(corners);
            canvas.rotate(5, 600, 800);
            Paint paint = new Paint();
            paint.setColor(Color.rgb(246, 246, 240));
            // The rectangle is given in unturned coordinates, and the rotated canvas turns it.
            canvas.drawRect(600 - width / 2f, 800 - height / 2f, 600 + width / 2f, 800 + height / 2f, paint);
            paint.setColor(Color.BLACK);
            paint.setTextSize(48);
            canvas.drawText("Invoice 2024-117", 600 - width / 2f + 60, 800 - height / 2f + 120, paint);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Stored as a JPEG at quality 92, so light and dark areas are only near their drawn
            // colours.
            table.compress(Bitmap.CompressFormat.JPEG, 92, out);
        }
        // The corners come back as x,y pairs in the table's pixel coordinates.
        return corners;
    }

    /**
     * The calling app starts the scanner with the camera seeing the file; the edge-detection hint,
     * where it comes (before the camera starts), is closed; then the camera runs and detects.
     */
    static ActivityController<ActivityDalrerex> open(Application app, Intent scanner, File seen) throws Exception {
        // The image is named before the camera is set up and before the activity is built.
        System.setProperty("camera.image", seen.getPath());
        Start.camera(app);
        // setup takes the activity through create, start and resume, so the scan screen begins
        // right away.
        ActivityController<ActivityDalrerex> activity = Robolectric.buildActivity(ActivityDalrerex.class, scanner).setup();
        ShadowActivity shadow = shadowOf(activity.get());
        // Any of the three may come first, depending on the configuration and the permission, so
        // the first wait accepts each of them.
        Start.until(() -> hint() != null || shadow.getLastRequestedPermission() != null || watching(activity.get()), 60000);
        // The hint is accepted only when it is showing; a start without it carries on directly.
        if (hint() != null) {
            hint().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // The second wait ends on a permission request, on the scan screen being replaced (as when
        // auto capture reaches its page limit), or on the camera watching; callers check which one
        // happened.
        Start.until(() -> shadow.getLastRequestedPermission() != null || !(screen(activity.get()) instanceof ScanFragment) || watching(activity.get()), 60000);
        return activity;
    }

    /** The edge-detection hint, while it is shown. */
    private static androidx.appcompat.app.AlertDialog hint() {
        // Only a showing androidx AlertDialog counts, so the framework AlertDialog used for the
        // permission explanation never matches.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing() ? (androidx.appcompat.app.AlertDialog) dialog : null;
    }

    /** The scan screen is shown with its camera on, and its detection has run on the last five frames. */
    static boolean watching(ActivityDalrerex activity) {
        // The history count comes from the shared CaptureManager instance, not from the fragment.
        return ((ScanFragment) screen(activity)).lifecycleCamera != null && CaptureManager.INSTANCE.getRauteHistory().getCount() >= 5;
    }

    static Fragment screen(ActivityDalrerex activity) {
        // The fragment in the container changes as the flow moves between the scan screen, the
        // editor and other screens.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /**
     * With auto capture off, pages are taken only by the shutter button.
     */
    private static DocumentScannerConfiguration manual() {
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        config.setAutoCapture(false);
        return config;
    }

    @Test
    public void theOutlineLiesOnThePageAShutterTapTakesItAndFinishOpensTheEditorWithTheCutPage() throws Exception {
        File seen = folder.newFile("page.jpg");
        float[] corners = page(seen, 700, 1000);
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, manual()), seen).get();
        ScanFragment scan = (ScanFragment) screen(activity);

        // the preview shows the picture upright, filling the view from its center
        View preview = scan.binding.previewView;
        // The preview scales the 1200 x 1600 picture to cover the view with the larger ratio and
        // centres it. For a 600 x 1000 view the scale is max(0.5, 0.625) = 0.625, left = (600 -
        // 750) / 2 = -75 and top = 0.
        float scale = Math.max(preview.getWidth() / 1200f, preview.getHeight() / 1600f);
        float left = (preview.getWidth() - 1200 * scale) / 2, top = (preview.getHeight() - 1600 * scale) / 2;
        app.scan2.CameraPathDrawable outline = scan.getPathDrawable();
        // it moves from the last detection to the latest one (once there are two): both lie on the page's corners
        Start.until(() -> !Helper.pointIsEmpty(outline.getPrevCorner0()), 60000);
        for (Point corner : new Point[]{outline.getCorner0(), outline.getCorner1(), outline.getCorner2(), outline.getCorner3(),
                outline.getPrevCorner0(), outline.getPrevCorner1(), outline.getPrevCorner2(), outline.getPrevCorner3()}) {
            double nearest = Double.MAX_VALUE;
            for (int i = 0; i < 4; i++) {
                // Each outline corner is compared with the nearest of the page's four corners
                // mapped into the view, so the order of the corners does not matter.
                nearest = Math.min(nearest, Math.hypot(corner.x - (left + corners[2 * i] * scale), corner.y - (top + corners[2 * i + 1] * scale)));
            }
            // An outline corner may lie at most 12 px from a page corner.
            assertTrue("outline corner " + corner + " is " + nearest + " px from the page's", nearest < 12);
        }

        // One shutter tap takes one page: the overlay counter reads 1 and the finish button
        // appears.
        scan.binding.cameraButton.performClick();
        Start.until(() -> scan.binding.finishButtonLayout.getVisibility() == View.VISIBLE, 60000);
        assertEquals(1, scan.getScanOverlay().getNumber());
        assertEquals(View.VISIBLE, scan.binding.finishButtonLayout.getVisibility());

        scan.binding.finishButton.performClick();
        Start.until(() -> screen(activity) instanceof FragmentEditImage, 60000);
        assertTrue(screen(activity) instanceof FragmentEditImage);
        assertEquals(1, Document.pageCount());
        // the stored page is the page cut from the table: its size, paper up to its corners
        Bitmap stored = BitmapFactory.decodeFile(LibHelper.getAktDokuPagePath(1));
        // Cut to the page, the image is about 700 x 1000 within 25 px, not the 1200 x 1600 table.
        assertEquals(700, stored.getWidth(), 25);
        assertEquals(1000, stored.getHeight(), 25);
        // Points 8 px inside each corner must be light paper with a luminance over 0.6, so no dark
        // table is left at the corners.
        for (int[] at : new int[][]{{8, 8}, {stored.getWidth() - 8, 8}, {8, stored.getHeight() - 8}, {stored.getWidth() - 8, stored.getHeight() - 8}}) {
            assertTrue(Color.luminance(stored.getPixel(at[0], at[1])) > 0.6f);
        }
    }

    @Test
    public void withAutoCaptureTheStillPageIsTakenUpToTheMostPagesThenTheEditorOpens() throws Exception {
        File seen = folder.newFile("page.jpg");
        page(seen, 700, 1000);
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        // Limits the document to two pages: auto capture takes the still page until this limit,
        // then opens the editor without a finish tap.
        config.setMaxNumberPages$Dalrerex_SDK_UI_release(2);
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, config), seen).get();

        Start.until(() -> screen(activity) instanceof FragmentEditImage, 60000);
        assertEquals(2, Document.pageCount());
        assertTrue(screen(activity) instanceof FragmentEditImage);
    }

    @Test
    public void nothingIsTakenWhileNoDocumentIsFound() throws Exception {
        File seen = folder.newFile("table.jpg");
        // The camera sees only the dark table, with no page on it.
        page(seen, 0, 0);
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, new DocumentScannerConfiguration()), seen).get();

        // For 3 s auto capture finds nothing to take, so no page is added and the scan screen
        // stays.
        Start.settle(3000);
        assertEquals(0, Document.pageCount());
        assertTrue(screen(activity) instanceof ScanFragment);
    }

    @Test
    public void theTorchButtonSwitchesTheTorchAndInSinglePageModeTheShutterEndsTheScan() throws Exception {
        File seen = folder.newFile("page.jpg");
        page(seen, 700, 1000);
        DocumentScannerConfiguration config = manual();
        // In single page mode the first shutter tap ends scanning and opens the editor.
        config.setMultiPage(false);
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, config), seen).get();
        ScanFragment scan = (ScanFragment) screen(activity);

        scan.binding.torchButton.performClick();
        Start.settle(100);
        // After a short settle the camera reports TorchState.ON and the button shows as selected.
        assertEquals(Integer.valueOf(TorchState.ON), scan.lifecycleCamera.getCameraInfo().getTorchState().getValue());
        assertTrue(scan.binding.torchButton.isSelected());

        scan.binding.cameraButton.performClick();
        Start.until(() -> screen(activity) instanceof FragmentEditImage, 60000);
        assertEquals(1, Document.pageCount());
        assertTrue(screen(activity) instanceof FragmentEditImage);
    }

    @Test
    public void aDeniedCameraPermissionIsExplainedAndLeadsToTheSettings() throws Exception {
        File seen = folder.newFile("page.jpg");
        page(seen, 700, 1000);
        // The permission will be refused, so open returns once the CAMERA request has been made.
        System.setProperty("camera.permission", "denied");
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, manual()), seen).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Answers the request as denied, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Start.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 60000);
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_cameraPermission), shadowOf(explanation).getMessage().toString());
        // The positive button opens the app's details in settings and ends the scan with
        // RESULT_CANCELED.
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Start.until(activity::isFinishing, 60000);
        // The settings intent is started through the application, so it is read from the
        // application's shadow rather than the activity's.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void retakeReplacesTheEditorsPageAndAddAppendsOne() throws Exception {
        File first = folder.newFile("first.jpg"), second = folder.newFile("second.jpg"), third = folder.newFile("third.jpg");
        page(first, 700, 1000);
        page(second, 600, 900);
        page(third, 500, 800);
        DocumentScannerConfiguration config = manual();
        // Enables the editor's retake and add buttons.
        config.getPageEditConfig().setAllowPageRetake(true);
        config.getPageEditConfig().setAllowPageAdd(true);
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, config), first).get();
        ((ScanFragment) screen(activity)).binding.cameraButton.performClick();
        Start.until(() -> ((ScanFragment) screen(activity)).getScanOverlay().getNumber() == 1, 60000);
        ((ScanFragment) screen(activity)).binding.finishButton.performClick();
        Start.until(() -> EditorTest.ready(activity), 60000);

        // Each later capture sees a page of a different width, 600 and then 500, so the stored
        // widths show which capture went where.
        System.setProperty("camera.image", second.getPath());
        // Retake goes back to the camera for the current page; its capture returns straight to the
        // editor and replaces page 1, so the count stays at 1.
        activity.findViewById(R.id.retake_button).performClick();
        Start.until(() -> watching(activity), 60000);
        ((ScanFragment) screen(activity)).binding.cameraButton.performClick();
        Start.until(() -> EditorTest.ready(activity), 60000);
        assertTrue(screen(activity) instanceof FragmentEditImage);
        assertEquals(1, Document.pageCount());
        assertEquals(600, BitmapFactory.decodeFile(LibHelper.getAktDokuPagePath(1)).getWidth(), 25);

        System.setProperty("camera.image", third.getPath());
        // Add goes back to the camera with the existing page counted, so the overlay reads 2 and a
        // finish tap is needed.
        activity.findViewById(R.id.add_button).performClick();
        Start.until(() -> watching(activity), 60000);
        ((ScanFragment) screen(activity)).binding.cameraButton.performClick();
        Start.until(() -> ((ScanFragment) screen(activity)).getScanOverlay().getNumber() == 2, 60000);
        ((ScanFragment) screen(activity)).binding.finishButton.performClick();
        Start.until(() -> EditorTest.ready(activity), 60000);
        assertTrue(screen(activity) instanceof FragmentEditImage);
        assertEquals(2, Document.pageCount());
        // Page 1 keeps the retaken 600 wide page, and the added 500 wide page becomes page 2.
        assertEquals(600, BitmapFactory.decodeFile(LibHelper.getAktDokuPagePath(1)).getWidth(), 25);
        assertEquals(500, BitmapFactory.decodeFile(LibHelper.getAktDokuPagePath(2)).getWidth(), 25);
    }

    @Test
    public void aPictureTheWorkerCannotStoreIsGivenBackAndReportedAtFinish() throws Exception {
        File seen = folder.newFile("page.jpg");
        page(seen, 700, 1000);
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, manual()), seen).get();
        // A Picture has no planes, so the worker cannot store it; it is queued with five default
        // Raute objects.
        Picture broken = new Picture();
        TaskQueue.add(new BatchElement(broken, 1600, 1200, true), new Raute[]{new Raute(), new Raute(), new Raute(), new Raute(), new Raute()});
        // a live frame that the detection fails on is given back too
        Picture frame = new Picture();
        // A planeless frame goes straight to the callback's analyze, where detection fails, and
        // the frame must still be closed.
        new FragmentScanCallback<>((ScanFragment) screen(activity), 3).analyze(frame);
        assertTrue(frame.closed);

        ((ScanFragment) screen(activity)).binding.finishButton.performClick();
        // The expected report is the plural string for a count of 1 failed picture.
        String reported = app.getResources().getQuantityString(R.plurals.error_batchscan_with_count, 1, 1);
        // The dialog's text is gathered from every TextView in its window, since the report may
        // sit in any of them.
        Start.until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(reported), 60000);
        // By the time the report shows, the broken picture has been closed.
        assertTrue(broken.closed);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(texts(alert.getWindow().getDecorView()).contains(reported));
    }

    @Test
    public void aCameraThatCannotBeHadIsReportedAndEndsTheScan() throws Exception {
        File seen = folder.newFile("page.jpg");
        page(seen, 700, 1000);
        ActivityDalrerex activity = open(app, DocumentScanner.newScanIntent(app, manual()), seen).get();
        // The task runner gets a camera provider future that has already failed, as when the
        // provider cannot be obtained.
        ResolvableFuture<ProcessCameraProvider> noCamera = ResolvableFuture.create();
        noCamera.setException(new IllegalStateException("the camera service is gone"));

        new UiTaskRunner(noCamera, 11, screen(activity)).run();
        String reported = app.getString(R.string.error_loading_page);
        Start.until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(reported), 10000);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(reported));
        // EditorTest.button finds the dialog's button; pressing it ends the scan with
        // RESULT_CANCELED.
        EditorTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        Start.until(activity::isFinishing, 10000);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void anInterruptedWorkerGivesBackOnlyTheLockItTookAndCanRunAgain() throws Exception {
        // initialize starts the worker thread, which is then found by its stack because it runs
        // WorkerBatchRunnable.
        TaskQueue.instance.initialize();
        Start.until(() -> worker() != null, 5000);
        Thread worker = worker();
        // The test takes the lock's single permit, so the worker blocks on it in WAITING.
        TaskQueue.lock.acquire();
        Start.until(() -> worker.getState() == Thread.State.WAITING, 5000);

        // Interrupted while waiting, the worker must not release a permit it never took; 0 free
        // permits after 500 ms shows that it did not.
        worker.interrupt();
        worker.join(500);
        assertEquals("the worker gave back a lock it did not take", 0, TaskQueue.lock.availablePermits());
        // The test gives back its own permit; the worker then stops, the running flag is cleared
        // and exactly one permit remains.
        TaskQueue.lock.release();
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertFalse(TaskQueue.instance.getMIsRunning());
        assertEquals(1, TaskQueue.lock.availablePermits());

        // a new run is not turned away
        new Thread(new WorkerBatchRunnable(7)).start();
        Start.until(() -> TaskQueue.instance.getMIsRunning(), 5000);
        assertTrue(TaskQueue.instance.getMIsRunning());
    }

    /** The thread that stores the captured pictures. */
    private static Thread worker() {
        // Checks every live thread's stack for a WorkerBatchRunnable frame and returns the first
        // match, or null when none is running yet.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(WorkerBatchRunnable.class.getName())) {
                    return thread.getKey();
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        // Depth first: a TextView adds its own text and a newline, then each child's texts follow
        // in order.
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** A captured picture that holds no image data. */
    private static final class Picture implements ImageProxy {
        /**
         * Set when the code under test gives the picture back through close.
         */
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public Rect getCropRect() {
            // The crop rectangle covers the full 1600 x 1200, matching getWidth and getHeight.
            return new Rect(0, 0, 1600, 1200);
        }

        @Override
        public int getFormat() {
            return android.graphics.ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return 1600;
        }

        @Override
        public int getHeight() {
            return 1200;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            // An empty plane array means there are no pixels to read or store.
            return new PlaneProxy[0];
        }

        @Override
        public ImageInfo getImageInfo() {
            return null;
        }
    }
}
