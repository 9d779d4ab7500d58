/*
 * Lists seven filter choices, each shown with its label and a preview image rendered for that
 * filter. onBindViewHolder starts a background coroutine that asks
 * LibHelper.libGetFilterPreviewImage for an image path and decodes it. It then posts the bitmap
 * back to the view through exceptionSafe, which also hides the progress indicator. Binding and the
 * click listeners share selectedIndex and selectedHolder: a click clears the old holder's
 * highlight, records the new one and passes the item's filter to callback.setFilter.
 * onViewRecycled recycles the shown bitmap when a row is recycled.
 */
package app.scan2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.dalrerex.sdk.ui.FilterPagesFragment
import app.ui.FilterItem
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.ImageManager
import de.dalrerex.sdk.ui.LibHelper
import de.dalrerex.sdk.ui.Logger
import de.dalrerex.sdk.ui.ThumbnailViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Shows one thumbnail per filter with the current filter highlighted. A click reports the item's
 * filter to the callback.
 */
class FilterThumbnailAdapter(
    @JvmField val callback: FilterPagesFragment,
    selectedFilter: Int
) :
    RecyclerView.Adapter<ThumbnailViewHolder>() {

    /**
     * The holder currently drawn as selected; a click uses it to clear the previous highlight.
     */
    @JvmField
    var selectedHolder: ThumbnailViewHolder? = null
    /**
     * Adapter position of the selected filter, or -1 for none; binding compares each position with
     * it.
     */
    @JvmField
    var selectedIndex = -1

    @JvmField
    val filters: Array<FilterItem>

    /**
     * Example: a selectedFilter equal to GRAY's ordinal matches the sixth item, so selectedIndex
     * is 5. firstOrNull yields null when nothing matches, and indexOf(null) gives -1.
     */
    init {
        // The array order is the list order. Each thumbnail below is rendered for its item's
        // filter.
        filters = arrayOf(
            FilterItem(
                ImageManager.EnFilter.ORIGINAL.ordinal,
                DalrerexSDK.context.getString(R.string.filter_original)
            ),
            FilterItem(
                ImageManager.EnFilter.ILLUSTRATION.ordinal,
                DalrerexSDK.context.getString(R.string.filter_illustration)
            ),
            FilterItem(
                ImageManager.EnFilter.AUTO.ordinal,
                DalrerexSDK.context.getString(R.string.filter_auto)
            ),
            FilterItem(
                ImageManager.EnFilter.AUTO2.ordinal,
                DalrerexSDK.context.getString(R.string.filter_auto2)
            ),
            FilterItem(
                ImageManager.EnFilter.TEXT.ordinal,
                DalrerexSDK.context.getString(R.string.filter_text)
            ),
            FilterItem(
                ImageManager.EnFilter.GRAY.ordinal,
                DalrerexSDK.context.getString(R.string.filter_gray)
            ),
            FilterItem(
                ImageManager.EnFilter.SW.ordinal,
                DalrerexSDK.context.getString(R.string.filter_sw)
            )
        )

        // Stays -1 when no item has the selected filter, so no item starts selected.
        selectedIndex =
            filters.indexOf(filters.firstOrNull { item -> item.filter == selectedFilter })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.filter_thumbnail, parent, false)
        return ThumbnailViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        try {
            val view = holder.itemView
            // Every bind recomputes the highlight from selectedIndex, so a reused view does not
            // keep a stale selection.
            view.isSelected = position == selectedIndex
            // Only the first holder bound at the selected position is remembered, and only while
            // no holder is recorded yet.
            if (selectedHolder == null && view.isSelected) selectedHolder = holder
            view.setOnClickListener {
                if (selectedHolder != null) {
                    selectedHolder!!.itemView.isSelected = false
                }

                val filter: Int
                selectedHolder = holder
                // Read when the click happens rather than taken from position, so the index
                // follows the holder's current place in the list.
                selectedIndex = holder.adapterPosition
                view.isSelected = true
                filter = filters[holder.adapterPosition].filter
                callback.setFilter(filter)
            }
            holder.progressIndicator.show()
            holder.textView.text = filters[position].label

            // Written by the background coroutine and read by the completion handler; it stays
            // null if rendering or decoding fails, which leaves the image empty.
            var bitmap: Bitmap? = null

            // The engine renders the current page under the item's filter.
            MainScope().launch(context = Dispatchers.Default) {
                try {
                    // render the filtered thumbnail in the background
                    bitmap = BitmapFactory.decodeFile(LibHelper.libGetFilterPreviewImage(
                        filters[position].filter)
                    )
                } catch (e: java.lang.Exception) {
                    Logger.error("FilterThumbnailAdapter onBindViewHolder(): " + e)
                }
            }.invokeOnCompletion {
                // set image after preparing it
                holder.imageView.exceptionSafe {
                    holder.progressIndicator.hide()
                    // A null bitmap clears the image.
                    holder.imageView.setImageBitmap(bitmap)

                    holder.imageView.invalidate()
                    holder.imageView.requestLayout()
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.error("FilterThumbnailAdapter onBindViewHolder() Exception: " + e)
        }
    }

    /**
     * The isRecycled check avoids recycling twice. The image is cleared afterwards so the view
     * never tries to draw a recycled bitmap, which would throw.
     */
    override fun onViewRecycled(holder: ThumbnailViewHolder) {
        val imageView = holder.imageView
        try {
            if (imageView.drawable != null && imageView.drawable is BitmapDrawable) {
                if (!(imageView.drawable as BitmapDrawable).bitmap.isRecycled) {
                    (imageView.drawable as BitmapDrawable).bitmap.recycle()
                }
            }
            imageView.setImageBitmap(null)
        } catch (e: java.lang.Exception) {
            Logger.error("FilterThumbnailAdapter onBindViewHolder() onViewRecycled() Exception: " + e)
        }
    }

    /**
     * Always seven, the size of the fixed filters array.
     */
    override fun getItemCount() = filters.size
}

/**
 * Runs block on this view's thread (it is called from the loader's completion, off the main
 * thread); an exception is logged, not thrown.
 */
private fun View.exceptionSafe(block: View.() -> Unit) {
    // post queues the block on the view's message queue, so it runs on the UI thread.
    post {
        try {
            block()
        } catch (e: Exception) {
            Logger.error("FilterThumbnailAdapter exception: $e")
        }
    }
}
