package start;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.ui.PageTaskCoroutine;
import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.License;
import de.dalrerex.sdk.dataextraction.AnalyzeConfiguration;
import de.dalrerex.sdk.dataextraction.DocumentDataReader;
import de.dalrerex.sdk.docutainsdkshowcase.MainActivity;
import de.dalrerex.sdk.docutainsdkshowcase.ShowcaseApplication;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the showcase app under Robolectric, as a device would: its Application, then the screen
 * that -Dstart names (main, the launcher activity, by default), and writes a PNG of its windows
 * (-Dpng, target/start.png by default). See the README for the starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String start = System.getProperty("start", "main");
        File png = new File(System.getProperty("png", "target/start.png"));
        Activity activity;
        switch (start) {
            case "main":
                activity = Robolectric.buildActivity(MainActivity.class).setup().get();
                break;
            case "datareader":
                readDocument(new File(System.getProperty("file", "")), System.getProperty("password"),
                        new File(System.getProperty("out", "target/datareader.txt")));
                return;
            default:
                throw new IllegalArgumentException("unknown start: " + start);
        }
        settle(Long.getLong("settle", 3000));
        Screenshot.write(png);
        System.out.println("Started " + start + ": " + activity.getClass().getName() + ", PNG written to " + png.getAbsolutePath());
    }

    /**
     * -Dstart=datareader: behind the licence check, starts OCR as initSDK does for a licence with
     * OCR, then DocumentDataReader loads the file and reports its text and its payment data.
     */
    static void readDocument(File file, String password, File out) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PageTaskCoroutine(License.INSTANCE, null, 1));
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
