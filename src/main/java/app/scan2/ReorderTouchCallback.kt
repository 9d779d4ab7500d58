package app.scan2

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.LibHelper
import de.dalrerex.sdk.ui.Logger
import de.dalrerex.sdk.ui.ReorderPagesFragment

    /**
 * Reorder the rows
 */
class ReorderTouchCallback(val fragment: ReorderPagesFragment) : ItemTouchHelper.Callback() {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val itemView = viewHolder.itemView

        // restore the elevation stored in the tag, if any
        val oldElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation)
        if (oldElevation is Float) {
            ViewCompat.setElevation(itemView, oldElevation)
        }
        // Clearing the tag stops a later drop from restoring a stale elevation.
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null)

        itemView.translationX = 0f
        itemView.translationY = 0f

        try {
            // Converts to 1-based page numbers. Example: dragging index 0 to index 2 moves page 1
            // to page 3.
            val toPos = viewHolder.adapterPosition + 1

            // Nothing moves when no drag is pending or the item is dropped where it started.
            if (fragment.pendingPosition != null && toPos != fragment.pendingPosition!! + 1) {
                val fromPos = fragment.pendingPosition!! + 1
                val success = LibHelper.imageMovePage(fromPos, toPos)
                // A failed move is logged and the pages are shown again in the document's order.
                if (!success) {
                    Logger.error("move page from " + fromPos + " to " + toPos + " failed, last error: " + DalrerexSDK.getLastError())
                    recyclerView.adapter?.notifyDataSetChanged()
                }

                // now we need to reorder all the other items, because order has changed !
                val adapter = recyclerView.adapter as ReorderPageAdapter
                for (i in adapter.pages.indices) {
                    adapter.notifyItemChanged(i, i) // force rebind with new adapter position
                }
            }

            itemView.alpha = 1f

            // Clearing this stops the next drop from reusing this drag's start position.
            fragment.pendingPosition = null
        } catch (e: Exception) {
            Logger.error("FragmentReorderPages clearView Exception: " + e)
        }

    }

    /**
     * Pages are dragged in every direction of the grid; there is no swipe.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        )

    /**
     * A drag starts: its position is kept until clearView commits the drop.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            fragment.pendingPosition = viewHolder.adapterPosition
        }
    }

    /**
     * The dragged row moves over another one.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        recyclerView.adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
