package start;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import de.dalrerex.sdk.docutainsdkshowcase.MainActivity;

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
            default:
                throw new IllegalArgumentException("unknown start: " + start);
        }
        settle(Long.getLong("settle", 3000));
        Screenshot.write(png);
        System.out.println("Started " + start + ": " + activity.getClass().getName() + ", PNG written to " + png.getAbsolutePath());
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
