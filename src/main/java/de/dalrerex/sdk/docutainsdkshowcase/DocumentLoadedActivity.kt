/*
 * Shows a loaded document as a vertical stack of page images with a page count, and opens
 * TextDetectionActivity from a button. onCreate binds every view before it launches
 * DocumentLoadTask, so showPages and showLoadError find their lateinit fields set whenever the
 * task calls them. showPages replaces the page views and enables the button; showLoadError leaves
 * an indefinite snackbar with a retry action.
 */
package de.dalrerex.sdk.docutainsdkshowcase

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.docviewer.UiTask
import app.ui.TaskLambda
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import loading.DocumentLoadTask

/**
 * Shows the document that a scan or an import left in the SDK: its pages, and in the bottom sheet
 * the way on to the text detection of its first page.
 */
class DocumentLoadedActivity : AppCompatActivity() {
    private lateinit var pagesLayout: LinearLayout
    private lateinit var pageCountView: TextView
    private lateinit var textDetectionButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_loaded)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pagesLayout = findViewById(R.id.pages_layout)
        pageCountView = findViewById(R.id.page_count)
        textDetectionButton = findViewById(R.id.text_detection_button)
        textDetectionButton.setOnClickListener {
            startActivity(Intent(this, TextDetectionActivity::class.java))
        }
        // post queues the task on the sheet's message queue, so it runs after onCreate has
        // returned.
        findViewById<LinearLayout>(R.id.standard_bottom_sheet).post(UiTask(1, this))
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch(block = DocumentLoadTask(this, null))
    }

    fun showPages(pages: List<Bitmap>) {
        // Clearing first makes a second call replace the pages rather than append to them.
        pagesLayout.removeAllViews()
        for (page in pages) {
            pagesLayout.addView(ImageView(this).apply {
                adjustViewBounds = true
                setImageBitmap(page)
                // setPadding takes pixels, so this bottom gap is 16 px, not 16 dp.
                setPadding(0, 0, 0, 16)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The count both picks the plural form and fills the text, e.g. 1 page and 3 pages give
        // different forms.
        pageCountView.text = resources.getQuantityString(R.plurals.document_pages, pages.size, pages.size)
        // Enabled whatever the count, including an empty list.
        textDetectionButton.isEnabled = true
    }

    /** The load failed: the message and a retry, which restarts the load (TaskLambda kind 4). */
    fun showLoadError(message: String?) {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is tapped.
        Snackbar.make(pagesLayout, getString(R.string.document_load_failed, message), Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { TaskLambda(4, this).invoke(null) }
            .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
