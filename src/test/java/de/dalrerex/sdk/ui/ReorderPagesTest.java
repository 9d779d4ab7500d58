/*
 * Robolectric tests of the editor's page grid, reached either from the editor's order button or,
 * when page confirmation is on, from its finish action. open waits until each page's thumbnail has
 * a drawable, because the tests then read tiles by adapter position. Pages are told apart by the
 * ink that EditorTest draws on each one: after a drag or a delete, assertInk checks which ink sits
 * on which page number, and each label reads as position and total such as "1 / 3". Deleting the
 * last page ends the activity with RESULT_CANCELED, while confirming and finishing ends it with
 * RESULT_OK.
 */
package de.dalrerex.sdk.ui;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.docutainsdkshowcase.R;

import static de.dalrerex.sdk.ui.EditorTest.INKS;
import static de.dalrerex.sdk.ui.EditorTest.config;
import static de.dalrerex.sdk.ui.EditorTest.drag;
import static de.dalrerex.sdk.ui.EditorTest.editor;
import static de.dalrerex.sdk.ui.EditorTest.assertInk;
import static de.dalrerex.sdk.ui.EditorTest.screen;
import static start.Start.settle;
import static start.Start.until;
import static de.dalrerex.sdk.ui.EditorTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page grid of the editor: arrange pages, delete them, confirm them before finishing. */
@RunWith(RobolectricTestRunner.class)
public class ReorderPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the grid through the editor's order button and returns its fragment once every tile is
     * loaded.
     */
    private static ReorderPagesFragment open(ActivityDalrerex activity) throws InterruptedException {
        editor(activity).viewBinding.orderPageButton.performClick();
        // the grid, each page's thumbnail loaded
        until(() -> {
            RecyclerView grid = ((ReorderPagesFragment) screen(activity)).viewBinding.list;
            // The loop runs up to the document's page count rather than the adapter's count, so
            // the wait covers every page the editor holds.
            for (int i = 0; i < Document.pageCount(); i++) {
                if (page(grid, i).imageView.getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }, 60000);
        return (ReorderPagesFragment) screen(activity);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that has no laid-out holder, so
     * callers read only positions that are shown.
     */
    private static PageArrangementViewHolder page(RecyclerView grid, int position) {
        return (PageArrangementViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    private static String label(RecyclerView grid, int position) {
        return page(grid, position).pageNumberView.getText().toString();
    }

    @Test
    public void showsThePagesAndMovesTheOneDragged() throws Exception {
        ActivityDalrerex activity = start(app, config(app, 3));
        RecyclerView grid = open(activity).viewBinding.list;
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(page(grid, i).imageView.getDrawable());
            assertEquals((i + 1) + " / 3", label(grid, i));
        }

        // page 3 dragged a little past page 1 becomes the first page
        View third = page(grid, 2).itemView, first = page(grid, 0).itemView;
        // Drags from the centre of the third tile to 20 px above the centre of the first tile;
        // those 20 px put the drop just past page 1.
        drag(grid, third.getLeft() + third.getWidth() / 2f, third.getTop() + third.getHeight() / 2f,
                first.getLeft() + first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f - 20);
        // Gives the move time to reach the document before the order is checked.
        settle(500);
        assertEquals(3, Document.pageCount());
        // The inks give the order 3, 1, 2: the dragged page is now first, and the former pages 1
        // and 2 each move down one place.
        assertInk(INKS[2], 1);
        assertInk(INKS[0], 2);
        assertInk(INKS[1], 3);
        // The label at position 0 is renumbered, even though its tile now shows what used to be
        // page 3.
        assertEquals("1 / 3", label(grid, 0));
    }

    @Test
    public void deletesPagesAndClosesWithTheLast() throws Exception {
        DocumentScannerConfiguration config = config(app, 3);
        // Turns on the delete button on each tile, which this test presses.
        config.getPageEditConfig().setPageArrangementShowDeleteButton(true);
        ActivityDalrerex activity = start(app, config);
        RecyclerView grid = open(activity).viewBinding.list;
        page(grid, 0).deleteButton.performClick();
        settle(500);
        assertEquals(2, Document.pageCount());
        // After page 1 is deleted, the former page 2 (INKS[1]) becomes page 1, and both labels
        // count against the new total of 2.
        assertInk(INKS[1], 1);
        assertEquals("1 / 2", label(grid, 0));
        assertEquals("2 / 2", label(grid, 1));

        page(grid, 1).deleteButton.performClick();
        settle(500);
        // Deleting the only page left closes the editor, so the test waits for the activity to
        // finish instead of settling.
        page(grid, 0).deleteButton.performClick();
        until(activity::isFinishing, 60000);
        // no page left: the editor closes as its "delete all pages" does
        assertEquals(0, Document.pageCount());
        assertTrue(activity.isFinishing());
        // With no page left, the activity returns RESULT_CANCELED rather than a document.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmsThePagesBeforeFinishing() throws Exception {
        DocumentScannerConfiguration config = config(app, 2);
        // With confirmation on, finish first shows the page grid instead of ending the scan.
        config.setConfirmPages(true);
        ActivityDalrerex activity = start(app, config);
        // finish first shows the pages to confirm; home goes back to the editor
        shadowOf(activity).clickMenuItem(R.id.action_finish);
        until(() -> screen(activity) instanceof ReorderPagesFragment, 60000);
        ReorderPagesFragment confirm = (ReorderPagesFragment) screen(activity);
        // isConfirmation marks this grid as opened by finish rather than by the order button.
        assertTrue(confirm.isConfirmation);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        until(() -> EditorTest.ready(activity), 60000);
        // Back in the editor after home, the first of the two pages is shown again.
        assertEquals("1 / 2", EditorTest.pageNumber(editor(activity).viewBinding.imageView));

        shadowOf(activity).clickMenuItem(R.id.action_finish);
        until(() -> screen(activity) instanceof ReorderPagesFragment, 60000);
        // In the confirmation grid, finish ends the activity: isFinishing is checked right after
        // the click with no wait, and both pages are kept with RESULT_OK.
        shadowOf(activity).clickMenuItem(R.id.action_finish);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, Document.pageCount());
    }
}
