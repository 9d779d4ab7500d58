package start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.PageTaskCoroutine;
import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.License;
import de.dalrerex.sdk.dataextraction.AnalyzeConfiguration;
import de.dalrerex.sdk.dataextraction.DocumentDataReader;
import de.dalrerex.sdk.dataextraction.WorkerOCR;
import de.dalrerex.sdk.docutainsdkshowcase.DocumentLoadedActivity;
import de.dalrerex.sdk.docutainsdkshowcase.MainActivity;
import de.dalrerex.sdk.docutainsdkshowcase.OnboardingActivity;
import de.dalrerex.sdk.docutainsdkshowcase.ShowcaseApplication;
import de.dalrerex.sdk.ui.ActivityDalrerex;
import de.dalrerex.sdk.ui.DocumentScanner;
import de.dalrerex.sdk.ui.DocumentScannerConfiguration;
import de.dalrerex.sdk.ui.Source;
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentConfiguration;
import de.dalrerex.sdk.ui.photopayment.PhotoPaymentResult;
import de.dalrerex.sdk.ui.sylatro.SylaTro;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the showcase app under Robolectric, as a device would: its Application (which calls
 * initSDK), then the screen that -Dstart names, runs the user's steps (-Dsteps) and writes a PNG of
 * the windows (-Dpng) and a report of the result. See the README for the starts and steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final StringBuilder report = new StringBuilder();
    /** Which screen started each followed one: its result goes back there. */
    private final java.util.Map<Activity, Activity> startedBy = new java.util.HashMap<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "main");
        File png = new File(System.getProperty("png", "target/start.png"));
        report.append("initSDK: ").append(ShowcaseApplication.Companion.getSdkInitialized())
                .append(" (").append(DalrerexSDK.getLastError()).append(")\n");
        if (Boolean.getBoolean("ocr")) {
            startOcr();
        }
        if (System.getProperty("camera.image") != null && !start.equals("scanner") && !start.equals("photopayment")) {
            camera(app);
        }
        switch (start) {
            case "main":
                open(Robolectric.buildActivity(MainActivity.class));
                break;
            case "scanner":
                camera(app);
                open(Robolectric.buildActivity(ActivityDalrerex.class, scanIntent(app)));
                break;
            case "photopayment":
                startOcr();
                camera(app);
                open(Robolectric.buildActivity(ActivityDalrerex.class,
                        new PhotoPaymentResult().createIntent(app, new PhotoPaymentConfiguration())));
                break;
            case "onboarding":
                open(Robolectric.buildActivity(OnboardingActivity.class));
                break;
            case "document":
                startOcr();
                report.append("loadFile: ").append(DocumentDataReader.loadFile(System.getProperty("file", ""),
                        System.getProperty("password"))).append('\n');
                open(Robolectric.buildActivity(DocumentLoadedActivity.class));
                break;
            case "datareader":
                readDocument(new File(System.getProperty("file", "")), System.getProperty("password"),
                        new File(System.getProperty("out", "target/datareader.txt")));
                return;
            default:
                throw new IllegalArgumentException("unknown start: " + start);
        }
        settle(Long.getLong("settle", 3000));
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.isEmpty()) {
                step(step.trim());
                settle(Long.getLong("settle", 3000));
                // a screen that finished goes, as on a device: paused, stopped, destroyed
                // and its result goes to the screen that started it
                for (ActivityController<? extends Activity> controller : activities) {
                    if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                        controller.pause().stop().destroy();
                        Activity parent = startedBy.get(controller.get());
                        if (parent != null && !parent.isFinishing()) {
                            shadowOf(parent).receiveResult(controller.getIntent(), shadowOf(controller.get()).getResultCode(),
                                    shadowOf(controller.get()).getResultIntent());
                            settle(Long.getLong("settle", 3000));
                        }
                    }
                }
            }
        }
        try {
            Screenshot.write(png);
        } catch (java.io.IOException closed) {
            report.append("no screen is shown (the app closed its screens)\n");
        }
        Activity current = current();
        report.append("screen: ").append(current.getClass().getName()).append(", finishing: ").append(current.isFinishing())
                .append(", result code: ").append(shadowOf(current).getResultCode()).append('\n');
        Intent result = shadowOf(current).getResultIntent();
        if (result != null && result.getExtras() != null) {
            for (String key : result.getExtras().keySet()) {
                report.append("result ").append(key).append(": ").append(result.getExtras().get(key)).append('\n');
            }
        }
        report.append("Document.pageCount(): ").append(Document.pageCount()).append('\n');
        for (int page = 1; page <= Document.pageCount(); page++) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            byte[] jpeg = Document.getImageBytes(page, Document.PageSourceType.CUT_FILTER);
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
            report.append("  page ").append(page).append(": ").append(size.outWidth).append('x').append(size.outHeight).append('\n');
        }
        report.append("PNG written to ").append(png.getAbsolutePath()).append('\n');
        System.out.print(report);
        Files.write(new File(png.getAbsolutePath() + ".txt").toPath(), report.toString().getBytes());
    }

    /**
     * One step of the user: click:ID (a view by its id name), menu:ID (an item of the screen's
     * menu), choose:N (the Nth item of the dialog's list), dialog:positive|negative, back, follow
     * (the screen that the current one started), pick:FILE;FILE (the picker's result), png:FILE,
     * scanner (the scanner started anew), tap:XxY and drag:XxY:XxY (a finger on the screen, at the
     * PNG's pixels; a drag is held past the long-press time before it moves).
     */
    private void step(String step) throws Exception {
        report.append("step ").append(step).append('\n');
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        Activity activity = current();
        switch (parts[0]) {
            case "click":
                View view = findView(activity.getResources().getIdentifier(arg, "id", activity.getPackageName()));
                if (view == null) {
                    throw new IllegalArgumentException("no view " + arg + " is shown");
                }
                view.performClick();
                break;
            case "menu": {
                // the item of the toolbar's menu, as a tap on it; a menu without a toolbar gets the click by its id
                int id = activity.getResources().getIdentifier(arg, "id", activity.getPackageName());
                Toolbar toolbar = findToolbar(activity.getWindow().getDecorView());
                if (toolbar == null || !toolbar.getMenu().performIdentifierAction(id, 0)) {
                    shadowOf(activity).clickMenuItem(id);
                }
                break;
            }
            case "choose": {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                ListView list = dialog.getListView();
                list.performItemClick(list.getChildAt(Integer.parseInt(arg)), Integer.parseInt(arg), 0);
                break;
            }
            case "dialog":
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(
                        arg.equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
                break;
            case "back":
                ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                break;
            case "follow": {
                // the screen may start the next one after background work: wait for it (60 s at most)
                Intent next = shadowOf(activity).getNextStartedActivity();
                for (int waited = 0; next == null && waited < 60000; waited += 500) {
                    settle(500);
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next == null) {
                    throw new IllegalStateException("the screen started no other");
                }
                ActivityController<? extends Activity> opened = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                startedBy.put(opened.get(), activity);
                open(opened);
                break;
            }
            case "pick": {
                Intent request = shadowOf(activity).getNextStartedActivity();
                List<Uri> uris = uris(arg.replace(';', ','));
                Intent data = new Intent();
                data.setData(uris.get(0));
                ClipData clip = ClipData.newRawUri(null, uris.get(0));
                for (Uri uri : uris.subList(1, uris.size())) {
                    clip.addItem(new ClipData.Item(uri));
                }
                data.setClipData(clip);
                shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
                break;
            }
            case "tap":
            case "drag": {
                String[] points = arg.split(":");
                touch(activity.getWindow().getDecorView(), point(points[0]), point(points[points.length - 1]), parts[0].equals("drag"));
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "png":
                Screenshot.write(new File(arg));
                break;
            case "scanner":
                // the calling app starts the scanner again, as -Dstart=scanner did
                open(Robolectric.buildActivity(ActivityDalrerex.class, scanIntent(RuntimeEnvironment.getApplication())));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * The scanner's intent as a calling app makes it, behind the licence check: -Dsource,
     * -Dimages, and -DcaptureModeSetting=true, -DscanTips=true for the scan screen's menu.
     */
    private static Intent scanIntent(Application app) {
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        config.setSource(Source.valueOf(System.getProperty("source", "CAMERA_IMPORT")));
        List<File> images = new ArrayList<>();
        for (String image : System.getProperty("images", "").split(",")) {
            if (!image.isEmpty()) {
                images.add(new File(image).getAbsoluteFile());
            }
        }
        config.setSourceImages(images);
        config.setAllowCaptureModeSetting(Boolean.getBoolean("captureModeSetting"));
        config.setConfirmPages(Boolean.getBoolean("confirmPages"));
        config.getPageEditConfig().setPageArrangementShowDeleteButton(Boolean.getBoolean("pageArrangementShowDeleteButton"));
        if (Boolean.getBoolean("scanTips")) {
            config.setSylaTro(new SylaTro());
        }
        return DocumentScanner.newScanIntent(app, config);
    }

    private void open(ActivityController<? extends Activity> controller) {
        activities.add(controller);
        controller.setup();
    }

    /** The screen on top: the last opened one that is not finishing. */
    private Activity current() {
        for (int i = activities.size() - 1; i > 0; i--) {
            if (!activities.get(i).get().isFinishing()) {
                return activities.get(i).get();
            }
        }
        return activities.get(0).get();
    }

    /** The view with the id in any window: the screen's, a dialog's or a sheet's. */
    private static View findView(int id) {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        String[] names = global.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = global.getRootView(names[i]).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar toolbar = findToolbar(((ViewGroup) view).getChildAt(i));
            if (toolbar != null) {
                return toolbar;
            }
        }
        return null;
    }

    private static List<Uri> uris(String files) {
        List<Uri> uris = new ArrayList<>();
        for (String file : files.split(",")) {
            if (!file.isEmpty()) {
                uris.add(Uri.fromFile(new File(file).getAbsoluteFile()));
            }
        }
        return uris;
    }

    /**
     * Registers a back camera with the system's camera service (the CameraX stand-in sees the
     * image that -Dcamera.image names through it) and grants the camera permission, unless
     * -Dcamera.permission=denied.
     */
    public static void camera(Application app) throws CameraAccessException {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics camera = shadowOf(characteristics);
        camera.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        camera.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        camera.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // JPEG sizes, under the camera HAL's format for them (BLOB, 0x21)
        camera.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(4000, 3000)).addOutputSize(0x21, new Size(1600, 1200)).build());
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        if (cameras.getCameraIdList().length == 0) {
            shadowOf(cameras).addCamera("0", characteristics);
        }
        if (!"denied".equals(System.getProperty("camera.permission"))) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
    }

    /** Starts OCR as initSDK does for a licence with OCR: behind the check, which refused the key. */
    public static void startOcr() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PageTaskCoroutine(License.INSTANCE, null, 1));
        until(WorkerOCR.INSTANCE::getMIsRunning, 60000);
    }

    /**
     * -Dstart=datareader: behind the licence check, starts OCR as initSDK does for a licence with
     * OCR, then DocumentDataReader loads the file and reports its text and its payment data.
     */
    static void readDocument(File file, String password, File out) throws Exception {
        startOcr();
        String report = "initSDK: " + ShowcaseApplication.Companion.getSdkInitialized() + " (" + DalrerexSDK.getLastError() + ")\n";
        try {
            report += "loadFile(" + file + "): " + DocumentDataReader.loadFile(file.getAbsolutePath(), password) + "\n";
            AnalyzeConfiguration config = new AnalyzeConfiguration();
            config.setReadBIC(true);
            config.setReadPaymentState(true);
            config.setReadSEPACreditor(true);
            config.setReadCurrency$Dalrerex_SDK_DataExtraction_release(true);
            DocumentDataReader.setAnalyzeConfiguration(config);
            report += "getText():\n" + DocumentDataReader.getText() + "\nanalyze(): " + DocumentDataReader.analyze() + "\n";
        } catch (SecurityException e) {
            report += "SecurityException: " + e.getMessage() + "\n";
        }
        Files.write(out.toPath(), report.getBytes());
        System.out.println(report + "Written to " + out.getAbsolutePath());
    }

    /** Runs the main looper while the app's background work goes on, for the given time. */
    private static float[] point(String xy) {
        String[] parts = xy.split("x");
        return new float[]{Float.parseFloat(parts[0]), Float.parseFloat(parts[1])};
    }

    /**
     * A finger on the window: down at from, for a drag held past the long-press time and moved to
     * to in steps, then lifted. Meanwhile frames come with the clock, one each 16 ms, as a
     * display's do (a drag at a list's edge scrolls it each frame).
     */
    private static void touch(View window, float[] from, float[] to, boolean drag) {
        ShadowChoreographer.setPaused(true);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        for (int step = 1; drag && step <= 10; step++) {
            frames(step == 1 ? ViewConfiguration.getLongPressTimeout() + 100 : 50);
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from[0] + (to[0] - from[0]) * step / 10, from[1] + (to[1] - from[1]) * step / 10, 0));
        }
        frames(50);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0], to[1], 0));
        frames(1000);
        ShadowChoreographer.setPaused(false);
    }

    private static void frames(long millis) {
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Settles in short steps, as settle does, until done holds or maxMillis have passed (a slow,
     * busy machine needs them); whether it holds. For a test that waits for background work; a
     * condition that throws (a view not made yet, a page being written) does not hold yet.
     */
    public static boolean until(BooleanSupplier done, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while (!holds(done) && System.currentTimeMillis() < end) {
            settle(100);
        }
        return holds(done);
    }

    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long nextFrame = 0;
        do {
            // the main looper's clock goes on with the time, so that posts with a delay run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() >= nextFrame) {
                Screenshot.frame();
                nextFrame = System.currentTimeMillis() + 250;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
