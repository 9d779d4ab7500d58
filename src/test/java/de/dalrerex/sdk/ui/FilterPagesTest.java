/*
 * Tests the editor's filter screen, reusing EditorTest's helpers to import generated pages. open
 * taps the filter button and waits until every thumbnail has a drawable. choose taps the thumbnail
 * whose filter matches and waits until page 1's image differs from before. only samples the pixels
 * of a page to tell gray or black-and-white output. The shared state checked throughout is
 * Document.getImage(n) together with LibHelper's current page.
 */
package de.dalrerex.sdk.ui;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.scan2.FilterThumbnailAdapter;
import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.docutainsdkshowcase.R;

import static de.dalrerex.sdk.ui.EditorTest.config;
import static de.dalrerex.sdk.ui.EditorTest.editor;
import static de.dalrerex.sdk.ui.EditorTest.screen;
import static start.Start.until;
import static de.dalrerex.sdk.ui.EditorTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's filter screen: one thumbnail per filter, a tap filters the page, the menu all pages. */
@RunWith(RobolectricTestRunner.class)
public class FilterPagesTest {
    /**
     * The Robolectric application, passed to EditorTest's helpers to make and open the pages.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static FilterPagesFragment open(ActivityDalrerex activity) throws InterruptedException {
        // Tapping the filter button replaces the editor with the filter screen in the same
        // fragment container.
        editor(activity).viewBinding.filterButton.performClick();
        // the screen, each thumbnail drawn
        until(() -> {
            // The screen is re-fetched on each poll, because it replaces the editor only after the
            // tap.
            RecyclerView list = ((FilterPagesFragment) screen(activity)).viewBinding.filterList;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (((ThumbnailViewHolder) list.findViewHolderForAdapterPosition(i)).imageView.getDrawable() == null) {
                    return false;
                }
            }
            // An empty adapter counts as not ready, so the wait goes on until thumbnails exist.
            return list.getAdapter().getItemCount() > 0;
        }, 60000);
        return (FilterPagesFragment) screen(activity);
    }

    /** Taps the thumbnail of the filter. */
    private static void choose(FilterPagesFragment screen, ImageManager.EnFilter filter) throws InterruptedException {
        // A snapshot of page 1 before the tap; the wait below ends only once the page differs from
        // it.
        Bitmap before = Document.getImage(1);
        RecyclerView list = screen.viewBinding.filterList;
        FilterThumbnailAdapter adapter = (FilterThumbnailAdapter) list.getAdapter();
        for (int i = 0; i < adapter.filters.length; i++) {
            // Adapter entries store the filter as an int, compared with the enum's ordinal.
            if (adapter.filters[i].filter == filter.ordinal()) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // the page filtered anew
        until(() -> !Document.getImage(1).sameAs(before), 60000);
    }

    /** Whether each pixel of the page has R = G = B and, for black and white, is black or white (JPEG: a few levels off). */
    private static boolean only(Bitmap page, boolean blackOrWhite) {
        // Only every third pixel in each direction is checked, about one pixel in nine.
        for (int y = 0; y < page.getHeight(); y += 3) {
            for (int x = 0; x < page.getWidth(); x += 3) {
                int c = page.getPixel(x, y), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                // Gray means channels within 6 levels of each other. Black-and-white also rules
                // out red values 41 to 214: for example 128,128,128 passes as gray but fails as
                // black-and-white.
                if (Math.abs(r - g) > 6 || Math.abs(g - b) > 6 || blackOrWhite && r > 40 && r < 215) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void showsEachFilterOnThePageAndAppliesTheOneTapped() throws Exception {
        ActivityDalrerex activity = start(app, config(app, 1));
        FilterPagesFragment screen = open(activity);
        RecyclerView list = screen.viewBinding.filterList;
        FilterThumbnailAdapter adapter = (FilterThumbnailAdapter) list.getAdapter();
        // Seven filters, one thumbnail each.
        assertEquals(7, adapter.getItemCount());
        // the page's filter (the default scan filter) is marked
        assertEquals(ImageManager.EnFilter.ILLUSTRATION.ordinal(), adapter.filters[adapter.selectedIndex].filter);
        assertTrue(list.findViewHolderForAdapterPosition(adapter.selectedIndex).itemView.isSelected());
        // each thumbnail shows the page under its own filter
        Bitmap[] thumbnails = new Bitmap[7];
        for (int i = 0; i < 7; i++) {
            ThumbnailViewHolder holder = (ThumbnailViewHolder) list.findViewHolderForAdapterPosition(i);
            thumbnails[i] = ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap();
            // Each thumbnail is compared with every earlier one, 21 pairs for seven.
            for (int j = 0; j < i; j++) {
                assertFalse("thumbnails " + j + " and " + i + " are alike", thumbnails[i].sameAs(thumbnails[j]));
            }
        }

        choose(screen, ImageManager.EnFilter.SW);
        // SW leaves only near-black and near-white pixels.
        assertTrue(only(Document.getImage(1), true));
        choose(screen, ImageManager.EnFilter.GRAY);
        Bitmap gray = Document.getImage(1);
        assertTrue(only(gray, false));
        // Gray output has middle tones, so it fails the black-and-white test.
        assertFalse(only(gray, true));

        // back in the editor the page keeps the filter
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back returns to the editor, which must be ready again with page 1 of 1.
        until(() -> EditorTest.ready(activity), 60000);
        assertTrue(screen(activity) instanceof FragmentEditImage);
        assertEquals("1 / 1", EditorTest.pageNumber(editor(activity).viewBinding.imageView));
        assertTrue(only(Document.getImage(1), false));
    }

    @Test
    public void theMenuAppliesTheChosenFilterToAllPages() throws Exception {
        ActivityDalrerex activity = start(app, config(app, 3));
        FilterPagesFragment screen = open(activity);
        choose(screen, ImageManager.EnFilter.GRAY);
        shadowOf(activity).clickMenuItem(R.id.action_apply_all);
        // the last page filtered, then the screen's page current again
        until(() -> only(Document.getImage(3), false) && LibHelper.INSTANCE.imageNAktPage() == 1, 60000);
        for (int page = 1; page <= 3; page++) {
            assertTrue("page " + page, only(Document.getImage(page), false));
        }
        // the current page stays the one the screen showed
        assertEquals(1, LibHelper.INSTANCE.imageNAktPage());
    }
}
