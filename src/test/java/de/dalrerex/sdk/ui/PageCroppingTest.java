package de.dalrerex.sdk.ui;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import start.Screenshot;

import static de.dalrerex.sdk.ui.EditorTest.config;
import static de.dalrerex.sdk.ui.EditorTest.drag;
import static de.dalrerex.sdk.ui.EditorTest.editor;
import static de.dalrerex.sdk.ui.EditorTest.screen;
import static start.Start.until;
import static de.dalrerex.sdk.ui.EditorTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's crop screen: the page's original with its corners, moved by the user, cut on finish. */
@RunWith(RobolectricTestRunner.class)
public class PageCroppingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static CroppingImageView open(ActivityDalrerex activity) throws InterruptedException {
        editor(activity).viewBinding.cropButton.performClick();
        // the screen with the page's original loaded
        until(() -> ((PageCroppingFragment) screen(activity)).isCropApplied
                && ((PageCroppingFragment) screen(activity)).viewBinding.croppingImageView.getDrawable() != null, 60000);
        // the view finds its corners when it is first drawn
        Screenshot.frame();
        return ((PageCroppingFragment) screen(activity)).viewBinding.croppingImageView;
    }

    /** The photo's point (see EditorTest.photo) where the view shows it. */
    private static PointF shown(CroppingImageView view, float x, float y) {
        float[] point = {x, y};
        Matrix matrix = new Matrix(view.getImageMatrix());
        matrix.mapPoints(point);
        return new PointF(point[0] + view.getPaddingLeft(), point[1] + view.getPaddingTop());
    }

    /** The corners of the page in the photo: the rectangle 120,140 - 480,660 turned by 4 degrees about 300,400. */
    private static PointF[] pageCorners(CroppingImageView view) {
        float[] xy = {120, 140, 480, 140, 480, 660, 120, 660};
        Matrix turn = new Matrix();
        turn.setRotate(4, 300, 400);
        turn.mapPoints(xy);
        PointF[] corners = new PointF[4];
        for (int i = 0; i < 4; i++) {
            corners[i] = shown(view, xy[2 * i], xy[2 * i + 1]);
        }
        return corners;
    }

    /** Each point has one of the view's corners within a few pixels. */
    private static void assertCornersAt(CroppingImageView view, PointF... points) {
        assertEquals(4, view.cornerPoints.size());
        for (PointF point : points) {
            boolean found = false;
            for (PointF corner : view.cornerPoints) {
                found |= Math.hypot(corner.x - point.x, corner.y - point.y) < 8;
            }
            assertTrue("no corner at " + point + ": " + view.cornerPoints, found);
        }
    }

    private static void finish(ActivityDalrerex activity) throws InterruptedException {
        shadowOf(activity).clickMenuItem(R.id.action_finish);
        until(() -> EditorTest.ready(activity), 60000);
        assertTrue(screen(activity) instanceof FragmentEditImage);
    }

    @Test
    public void showsTheCornersOfThePageAndCutsWhereTheyAreMoved() throws Exception {
        ActivityDalrerex activity = start(app, config(app, 1));
        Bitmap before = Document.getImage(1);
        CroppingImageView view = open(activity);
        // the whole photo, the page's corners on the page
        assertEquals(600, view.getDrawable().getIntrinsicWidth());
        PointF[] corners = pageCorners(view);
        assertCornersAt(view, corners);

        // the bottom right corner dragged inward
        PointF corner = corners[2];
        drag(view, corner.x, corner.y, corner.x - 80, corner.y - 120);
        assertCornersAt(view, corners[0], corners[1], corners[3], new PointF(corner.x - 80, corner.y - 120));
        finish(activity);
        Bitmap after = Document.getImage(1);
        assertTrue(before.getWidth() + "x" + before.getHeight() + " -> " + after.getWidth() + "x" + after.getHeight(),
                after.getWidth() < before.getWidth() - 20 && after.getHeight() < before.getHeight() - 40);
        assertEquals(1, Document.pageCount());
    }

    @Test
    public void theCornerRules() throws Exception {
        ActivityDalrerex activity = start(app, config(app, 1));
        Bitmap before = Document.getImage(1);
        CroppingImageView view = open(activity);
        PointF[] photo = {shown(view, 0, 0), shown(view, 600, 0), shown(view, 600, 800), shown(view, 0, 800)};
        // a corner cannot leave the photo
        PointF corner = pageCorners(view)[0];
        drag(view, corner.x, corner.y, photo[0].x - 100, photo[0].y - 100);
        assertCornersAt(view, photo[0]);
        // the full rectangle, and the detected corners again
        shadowOf(activity).clickMenuItem(R.id.action_full_rect);
        assertCornersAt(view, photo);
        shadowOf(activity).clickMenuItem(R.id.action_load_crop);
        assertCornersAt(view, pageCorners(view));
        // home leaves the page as it was
        shadowOf(activity).clickMenuItem(android.R.id.home);
        until(() -> EditorTest.ready(activity), 60000);
        assertTrue(Document.getImage(1).sameAs(before));

        // the full rectangle cuts nothing away
        view = open(activity);
        shadowOf(activity).clickMenuItem(R.id.action_full_rect);
        finish(activity);
        assertEquals(600, Document.getImage(1).getWidth(), 2);
        assertEquals(800, Document.getImage(1).getHeight(), 2);
    }
}
