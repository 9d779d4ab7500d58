/*
 * Backs a RecyclerView of page thumbnails used to rearrange the document's pages. A full bind
 * attaches click listeners and launches StampLoader on Dispatchers.IO. StampLoader fills a shared
 * Ref.ObjectRef, which BitmapSetLambda reads once the job completes. A bind whose last payload is
 * an Int only refreshes the listeners and the "n / total" label, which is how rows are renumbered
 * after a move. Recycling a row frees its thumbnail bitmap.
 */
package app.scan2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.dalrerex.sdk.Document
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.AllPagesDeletedHandler
import de.dalrerex.sdk.ui.Logger
import de.dalrerex.sdk.ui.PageArrangementViewHolder
import app.pages.PageSelectedCallback
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.ui.PageItem
import kotlin.jvm.internal.Ref

/**
 * Adapter used to arrange pages
 */
class ReorderPageAdapter(
    @JvmField
    val pageSelectedCallback: PageSelectedCallback,
    @JvmField
    val listener: AllPagesDeletedHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val pages = ArrayList<PageItem>()

    /**
     * Runs once at construction, so pages added to the document later are not picked up. For
     * example, a document with 3 pages gives PageItems numbered 1, 2 and 3, and an empty document
     * gives an empty list.
     */
    init {
        val pageCount = Document.pageCount()
        for (i in 0 until pageCount) {
            pages.add(PageItem(i + 1))
        }
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PageArrangementViewHolder.
        val holder : PageArrangementViewHolder = holder1 as PageArrangementViewHolder

        bindPage(holder, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.reorder_page_item, viewGroup, false)
        return PageArrangementViewHolder(this, view)
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val holder : PageArrangementViewHolder = holder1 as PageArrangementViewHolder

        // When several payloads are merged for one bind, only the last one is used.
        val payload = if (payloads.isEmpty()) null else payloads[payloads.size - 1]
        if (payload is Int) {
            // after move of pages update current position / all page numbers
            addClickListeners(holder, position)
            val index: Int = payload
            val adapter = holder.adapter
            // The number comes from the payload, not from position. For example, payload 2 with 5
            // pages sets pageNumber to 3 and shows "3 / 5".
            adapter.pages[index].pageNumber = index + 1
            holder.pageNumberView.text = (index + 1).toString() + " / " + adapter.pages.size
        } else {
            bindPage(holder, position)
        }
    }

    override fun onViewRecycled(holder1: RecyclerView.ViewHolder) {
        val holder : PageArrangementViewHolder = holder1 as PageArrangementViewHolder

        val imageView = holder.imageView
        try {
            val drawable = imageView.drawable
            if (drawable != null && drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // The check keeps an already recycled bitmap from being recycled a second time.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
            // The view is cleared so that it does not keep a reference to the recycled bitmap,
            // which Android cannot draw.
            imageView.setImageBitmap(null)
        } catch (e: Exception) {
            Logger.error("ReorderPageItemAdapter onBindViewHolder() onViewRecycled() Exception: " + e)
        }
    }

    private fun addClickListeners(holder: PageArrangementViewHolder, position: Int) {
        val displayView = holder.itemView
        val deleteButton = holder.deleteButton

        // 0 = click on the item, 1 = click on the delete button
        try {
            displayView.setOnClickListener(null)
            // Each listener keeps the position it was created with, so listeners are replaced on
            // every bind to follow pages that have moved.
            displayView.setOnClickListener(ReorderItemClickListener(this, position, 0))

            // A hidden delete button keeps whatever listener it had before.
            if (deleteButton.visibility == View.VISIBLE) {
                deleteButton.setOnClickListener(null)
                deleteButton.setOnClickListener(ReorderItemClickListener(this, position, 1))
            }

        } catch (e: Exception) {
            Logger.error("ReorderPageItemAdapter addClickListener() Exception: " + e)
        }
    }

    private fun bindPage(holder: PageArrangementViewHolder, position: Int) {
        try {

            addClickListeners(holder, position)

            // The same bitmapHolder object goes to both the background loader and the completion
            // handler.
            val bitmapHolder = Ref.ObjectRef<Bitmap>()

            // invokeOnCompletion runs BitmapSetLambda however the job ends, including when it
            // fails or is cancelled. Each bind creates its own MainScope.
            MainScope().launch(

                Dispatchers.IO,
                block = StampLoader(this, position, bitmapHolder, null) as suspend CoroutineScope.() -> Unit

            ).invokeOnCompletion(

                BitmapSetLambda(holder,bitmapHolder,this,position)

            )
        } catch (e: Exception) {
            // On an exception the row keeps its old listeners and gets no new thumbnail.
            Logger.error("ReorderPageItemAdapter onBindViewHolder() Exception: " + e)
        }
    }

}
