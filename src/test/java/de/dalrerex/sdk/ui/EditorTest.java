package de.dalrerex.sdk.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.docutainsdkshowcase.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Start.until;

/** The page editor as a calling app starts it with images or the photo picker, behind the refused licence. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The inks of the pages that {@link #config} makes: page n has a bar of INKS[n - 1]. */
    static final int[] INKS = {Color.BLACK, Color.RED, Color.BLUE};

    /** A light 360 x 520 page, turned a little, on a dark 600 x 800 photo; a bar of the ink near its top. */
    static File photo(File dir, String name, int ink) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 40, 45));
        canvas.rotate(4, 300, 400);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(250, 236, 160));
        canvas.drawRect(120, 140, 480, 660, paint);
        paint.setColor(ink);
        canvas.drawRect(160, 200, 440, 280, paint);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 92, out);
        }
        return file;
    }

    static DocumentScannerConfiguration config(Application app, int pages) throws IOException {
        List<File> images = new ArrayList<>();
        for (int page = 1; page <= pages; page++) {
            images.add(photo(app.getCacheDir(), "page" + page + ".jpg", INKS[page - 1]));
        }
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        config.setSource(Source.IMAGE);
        config.setSourceImages(images);
        return config;
    }

    /** The scanner as the calling app starts it with the configuration. */
    static ActivityDalrerex open(Application app, DocumentScannerConfiguration config) {
        return Robolectric.buildActivity(ActivityDalrerex.class, DocumentScanner.newScanIntent(app, config)).setup().get();
    }

    /** The scanner as the calling app starts it with the configuration, once the editor has imported. */
    static ActivityDalrerex start(Application app, DocumentScannerConfiguration config) throws Exception {
        ActivityDalrerex activity = open(app, config);
        until(() -> ready(activity), 60000);
        return activity;
    }

    /** The editor is shown with its pages imported, its buttons on and the current page loaded with its number. */
    static boolean ready(ActivityDalrerex activity) {
        FragmentEditImage editor = editor(activity);
        return editor.viewBinding.rotateButton.isEnabled() && editor.viewBinding.imageView.getImageView().hasImage()
                && pageNumber(editor.viewBinding.imageView).equals(LibHelper.INSTANCE.imageNAktPage() + " / " + Document.pageCount());
    }

    /** A dialog is shown. */
    static boolean dialogShown() {
        return ShadowDialog.getLatestDialog().isShowing();
    }

    static Fragment screen(ActivityDalrerex activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    static FragmentEditImage editor(ActivityDalrerex activity) {
        return (FragmentEditImage) screen(activity);
    }

    static String pageNumber(SubsampleImageView viewer) {
        return viewer.pageNumberTextView.getText().toString();
    }

    /** The colour at the middle of the ink bar of the page, as Document gives it. */
    static int ink(int page) {
        Bitmap image = Document.getImage(page);
        return image.getPixel(image.getWidth() / 2, image.getHeight() * 15 / 100);
    }

    /** The page shows the bar of the ink (each channel within a JPEG's and a filter's reach). */
    static void assertInk(int expected, int page) {
        int actual = ink(page);
        assertTrue("page " + page + ": " + Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 80
                && Math.abs(Color.green(expected) - Color.green(actual)) < 80 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 80);
    }

    /** A finger on the view: down at (x0, y0), held past the long-press time, moved to (x1, y1) and lifted. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        // frames come with the clock, one each 16 ms, as a display's do (a drag at a list's edge scrolls it each frame)
        ShadowChoreographer.setPaused(true);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        frames(ViewConfiguration.getLongPressTimeout() + 100);
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10, 0));
            frames(50);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        frames(1000);
        ShadowChoreographer.setPaused(false);
    }

    private static void frames(long millis) {
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static MaterialButton button(View view) {
        if (view instanceof MaterialButton) {
            return (MaterialButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MaterialButton found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void importsTheImagesCutAndShowsThemFromTheFirstPage() throws Exception {
        ActivityDalrerex activity = start(app, config(app, 2));
        SubsampleImageView viewer = editor(activity).viewBinding.imageView;
        assertEquals(2, Document.pageCount());
        assertEquals("1 / 2", pageNumber(viewer));
        assertTrue(editor(activity).viewBinding.rotateButton.isEnabled());
        // the background is cut away: the page is about the paper's size, not the photo's
        Bitmap page = Document.getImage(1);
        assertTrue(page.getWidth() + "x" + page.getHeight(), Math.abs(page.getWidth() - 360) < 20 && Math.abs(page.getHeight() - 520) < 20);

        // a swipe to the left shows the next page
        long down = SystemClock.uptimeMillis();
        viewer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 600, 500, 0));
        for (int move = 1; move <= 5; move++) {
            viewer.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * move, MotionEvent.ACTION_MOVE, 600 - 100 * move, 500, 0));
        }
        viewer.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 100, 500, 0));
        until(() -> "2 / 2".equals(pageNumber(viewer)), 60000);
        assertEquals("2 / 2", pageNumber(viewer));
    }

    @Test
    public void rotatesDeletesAndFinishesWithTheEditedPages() throws Exception {
        ActivityDalrerex activity = start(app, config(app, 2));
        FragmentEditImage editor = editor(activity);
        Bitmap before = Document.getImage(1);
        editor.viewBinding.rotateButton.performClick();
        // the page turned, and the button (off while it turns) on again
        until(() -> Document.getImage(1).getWidth() == before.getHeight() && editor.viewBinding.rotateButton.isEnabled(), 60000);
        Bitmap turned = Document.getImage(1);
        assertEquals(before.getHeight(), turned.getWidth());
        assertEquals(before.getWidth(), turned.getHeight());

        // delete: the choice of the current page or all of them
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = choice.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        until(() -> "1 / 1".equals(pageNumber(editor.viewBinding.imageView)), 60000);
        assertEquals(1, Document.pageCount());
        assertInk(INKS[1], 1);
        assertEquals("1 / 1", pageNumber(editor.viewBinding.imageView));

        shadowOf(activity).clickMenuItem(R.id.action_finish);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void deletingAllPagesOrGoingBackCancels() throws Exception {
        ActivityDalrerex activity = start(app, config(app, 2));
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        until(activity::isFinishing, 60000);
        assertEquals(0, Document.pageCount());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        ActivityDalrerex again = start(app, config(app, 1));
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void anImageThatCannotBeReadShowsTheErrorAndCancels() throws Exception {
        File notAnImage = new File(app.getCacheDir(), "notes.jpg");
        Files.write(notAnImage.toPath(), "no image".getBytes());
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        config.setSource(Source.IMAGE);
        config.setSourceImages(Collections.singletonList(notAnImage));
        ActivityDalrerex activity = open(app, config);
        until(EditorTest::dialogShown, 60000);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertFalse(activity.isFinishing());
        button(alert.getWindow().getDecorView()).performClick();
        until(activity::isFinishing, 60000);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void picturesPickedFromTheGalleryOpenInTheEditor() throws Exception {
        DocumentScannerConfiguration config = new DocumentScannerConfiguration();
        config.setSource(Source.GALLERY_MULTIPLE);
        ActivityDalrerex activity = open(app, config);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        Intent picked = new Intent();
        picked.setClipData(android.content.ClipData.newRawUri(null, Uri.fromFile(photo(app.getCacheDir(), "a.jpg", Color.RED))));
        picked.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(photo(app.getCacheDir(), "b.jpg", Color.BLUE))));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        until(() -> ready(activity), 60000);
        assertEquals(2, Document.pageCount());
        assertEquals("1 / 2", pageNumber(editor(activity).viewBinding.imageView));
        assertNotEquals(ink(1), ink(2));
    }

    @Test
    public void theRulesOfTheImport() throws Exception {
        // without autoCrop the whole photo is the page; the default scan filter is applied to it
        DocumentScannerConfiguration config = config(app, 1);
        config.setAutoCrop(false);
        config.setDefaultScanFilter(ScanFilter.GRAY);
        start(app, config);
        Bitmap page = Document.getImage(1);
        assertEquals(600, page.getWidth());
        assertEquals(800, page.getHeight());
        int pixel = ink(1);
        assertEquals(Color.red(pixel), Color.blue(pixel), 3);
    }
}
