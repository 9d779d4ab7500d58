package start;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ui.PageTaskCoroutine;
import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.License;
import de.dalrerex.sdk.dataextraction.AnalyzeConfiguration;
import de.dalrerex.sdk.dataextraction.DocumentDataReader;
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

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "main");
        File png = new File(System.getProperty("png", "target/start.png"));
        report.append("initSDK: ").append(ShowcaseApplication.Companion.getSdkInitialized())
                .append(" (").append(DalrerexSDK.getLastError()).append(")\n");
        switch (start) {
            case "main":
                open(Robolectric.buildActivity(MainActivity.class));
                break;
            case "scanner": {
                // behind the licence check: a calling app starts the scanner with its configuration
                DocumentScannerConfiguration config = new DocumentScannerConfiguration();
                config.setSource(Source.valueOf(System.getProperty("source", "CAMERA_IMPORT")));
                List<File> images = new ArrayList<>();
                for (String image : System.getProperty("images", "").split(",")) {
                    if (!image.isEmpty()) {
                        images.add(new File(image).getAbsoluteFile());
                    }
                }
                config.setSourceImages(images);
                open(Robolectric.buildActivity(ActivityDalrerex.class, DocumentScanner.newScanIntent(app, config)));
                break;
            }
            case "photopayment":
                startOcr();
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
            }
        }
        Screenshot.write(png);
        Activity current = current();
        report.append("screen: ").append(current.getClass().getName()).append(", finishing: ").append(current.isFinishing())
                .append(", result code: ").append(shadowOf(current).getResultCode()).append('\n');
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
     * (the screen that the current one started), pick:FILE;FILE (the picker's result), png:FILE.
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
            case "menu":
                shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(arg, "id", activity.getPackageName()));
                break;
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
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    throw new IllegalStateException("the screen started no other");
                }
                open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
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
            case "png":
                Screenshot.write(new File(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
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

    private static List<Uri> uris(String files) {
        List<Uri> uris = new ArrayList<>();
        for (String file : files.split(",")) {
            if (!file.isEmpty()) {
                uris.add(Uri.fromFile(new File(file).getAbsoluteFile()));
            }
        }
        return uris;
    }

    /** Starts OCR as initSDK does for a licence with OCR: behind the check, which refused the key. */
    private static void startOcr() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PageTaskCoroutine(License.INSTANCE, null, 1));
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
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
