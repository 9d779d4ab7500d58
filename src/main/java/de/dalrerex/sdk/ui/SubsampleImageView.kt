/*
 * Shows one scanned page as a zoomable SubsamplingScaleImageView, with a centered progress
 * indicator and a page-number label stacked above it. Single-finger touches are intercepted and
 * fed to a gesture detector whose onFling turns horizontal swipes into page changes, but only
 * while the image sits at its minimum zoom. Page changes are launched as ShowPageCoroutine on the
 * view's own main-thread scope. If the target page is out of range, a configured hint is shown as
 * a toast instead. loadImage takes the bitmap from CaptureManager and hands it to a UiTaskRunner
 * on the UI thread.
 */
package de.dalrerex.sdk.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.progressindicator.CircularProgressIndicator

import app.scan2.CaptureManager
import app.scan2.ShowPageCoroutine
import androidx.core.view.GestureDetectorCompat
import de.dalrerex.sdk.Document
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.UiHelpers.parseThemeColor
import app.ui.tasks.UiTaskRunner
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.docviewer.UiTask
import kotlin.math.abs

class SubsampleImageView : FrameLayout,
    SubsamplingScaleImageView.OnImageEventListener,
    GestureDetector.OnGestureListener {
    lateinit var imageView: SubsamplingScaleImageView
    lateinit var progressIndicator: CircularProgressIndicator
    lateinit var pageNumberTextView: TextView
    var loaded = false
    /**
     * When true, onFling consumes every fling without changing the page.
     */
    var gestureLocked = false

    private lateinit var gestureHelper: GestureDetectorCompat

    /**
     * Minimum horizontal travel, in the pixel units of MotionEvent.x, for a fling to count as a
     * page swipe.
     */
    private val swipeThreshold = 100

    /**
     * Page-change coroutines started from onFling run in this scope on the main thread.
     */
    val scope = MainScope()

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Children are added in z-order: the image first, then the progress indicator, then the
        // page label, so the last two draw on top of the image.
        this.imageView = SubsamplingScaleImageView(this.context)
        // Disable the quick scale gesture
        this.imageView.setQuickScaleEnabled(false)

        this.imageView.setOnImageEventListener(this)
        addView(this.imageView)

        this.progressIndicator = CircularProgressIndicator(this.context, null)

        // The theme's colorPrimary is the default, and a non-null colorPrimary from the scanner
        // configuration overrides it.
        this.progressIndicator.setIndicatorColor(getColorPrimary(this.context))
        ActivityDalrerex.documentScannerConfiguration.colorConfig.colorPrimary?.let {
            this.progressIndicator.setIndicatorColor(parseThemeColor(this.context, it))
        }
        this.progressIndicator.isIndeterminate = true
        this.progressIndicator.hide()

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        this.progressIndicator.layoutParams = layoutParams
        addView(this.progressIndicator)

        // The label is inflated with attachToRoot false and added explicitly, so it is attached
        // before updatePageNumber posts work to it.
        pageNumberTextView =
            LayoutInflater.from(this.context).inflate(R.layout.pagenumber_textview, this, false)
                as TextView
        addView(pageNumberTextView)
        updatePageNumber()

        // Touch interception hands single-finger events to this detector.
        this.gestureHelper = GestureDetectorCompat(this.context, this)
    }

    /**
     * Loads the image with the currently requested page
     */
    fun loadImage(browsing: Boolean): Boolean {
        // The result is true after the bitmap has been handed off, or whatever Logger.error
        // returns when the bitmap is null or any exception is thrown.
        @Suppress("SwallowedException", "PrintStackTrace", "TooGenericExceptionCaught")
        try {
            // Imagefile im image view
            val imageBitmap: Bitmap? = CaptureManager.loadPage(0, 0)
            if (imageBitmap == null) {
                return Logger.error("SubsampleImageView loadImage bitmap is null")
            }

            // The cast requires the view's context to be an Activity, and a ClassCastException
            // there also ends in the catch branch.
            with(this.context as Activity) {
                // Bild anzeigen
                runOnUiThread(UiTaskRunner(this@SubsampleImageView, 14, imageBitmap))
            }
            // When browsing is false, the page label is left untouched.
            if (browsing) {
                // Page number update
                updatePageNumber()
            }
            return true
        } catch (e: Exception) {
            return Logger.error("SubsampleImageView loadImage() Exception: " + e.message)
        }
    }


    /**
     * Update the page number
     */
    fun updatePageNumber() {
        // The work is posted to the label's queue, so it runs later on the UI thread rather than
        // inside this call.
        pageNumberTextView.post(UiTask(2, this))
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    // Not used
    override fun onReady() {
    }

    // Not used
    override fun onImageLoaded() {
    }

    // Not used
    override fun onPreviewLoadError(e: java.lang.Exception?) {
    }

    // Not used
    override fun onImageLoadError(e: java.lang.Exception?) {
    }

    // Not used
    override fun onTileLoadError(e: java.lang.Exception?) {
    }

    // Not used
    override fun onPreviewReleased() {
    }

    // Responsible gesture instance
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Only one-pointer events reach the gesture detector, so pinch zoom with two fingers
        // always falls through to the image view. When the detector reports the event as handled,
        // the event is intercepted from the child.
        if (ev!!.pointerCount == 1) {
            if (gestureHelper.onTouchEvent(ev)) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    // Not used
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    // Not used
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    // Not used
    override fun onShowPress(e: MotionEvent) {
    }

    // Not used
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    // Not used
    override fun onLongPress(e: MotionEvent) {
    }

    /**
     * Returns true, meaning consumed, in every path except the zoomed-in case, which returns false
     * so the image view keeps panning.
     */
    @Suppress("SwallowedException", "PrintStackTrace", "TooGenericExceptionCaught")
    override fun onFling(
        startEvent: MotionEvent?,
        endEvent: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        try {
            // If swipe for zoom mode is locked
            if (gestureLocked) {
                return true
            }
            if (startEvent == null) {
                return true
            }
            var deltaX: Float
            // Zoom counts as active when scale differs from minScale by more than 0.001, scale is
            // non-zero, and the image can zoom at all. For example, minScale 0.5 and scale 1.0
            // give a difference of 0.5, so no page change happens.
            if (abs(imageView.scale - imageView.minScale) > 0.001
                && imageView.scale != 0f
                && imageView.minScale < imageView.maxScale
            ) {
                // Zoom is not at 100%, so swiping changes only the zoom
                return false
            }

            // These resets run for every fling that passes the zoom check, including flings
            // shorter than the threshold.
            CaptureManager.rauteHistory.reset()
            CaptureManager.lastRaute.clear()

            deltaX = startEvent.x - endEvent.x
            // Example: start x 500 and end x 350 give deltaX 150, which is over 100, so the view
            // asks for the next page.
            if (deltaX > swipeThreshold) {
                // Left swipe
                val targetPageNumber = LibHelper.imageNAktPage() + 1
                val pageCount = Document.pageCount()
                // Pages are numbered from 1. On page 3 of 3, the target is 4, which exceeds
                // pageCount, so the last-page hint is shown.
                if (targetPageNumber <= pageCount) {
                    // Show the target page
                    scope.launch(
                        block = ShowPageCoroutine(
                            this,
                            targetPageNumber,
                            null
                        ),
                    )
                } else {
                    // At the end
                    val pageHintText =
                        if (pageCount == 1)
                            // A single-page document gets its own hint for both swipe directions.
                            ActivityDalrerex.documentScannerConfiguration.textConfig.textOnePageHint
                        else
                            ActivityDalrerex.documentScannerConfiguration.textConfig.textLastPageHint
                    pageHintText?.let {
                        // A null or blank configured hint suppresses the toast.
                        if (!(it.isBlank())) {
                            Toast.makeText(
                                this.context,
                                pageHintText, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } else {
                // The reverse delta is tested only when the left swipe failed, so a fling under
                // 100 pixels either way does nothing beyond the resets above.
                deltaX = endEvent.x - startEvent.x
                if (deltaX > swipeThreshold) {
                    // Right swipe
                    val targetPageNumber = LibHelper.imageNAktPage() - 1
                    // From page 1, the target is 0, which falls into the first-page hint branch.
                    if (targetPageNumber > 0) {
                        // Show the target page
                        scope.launch(
                            block = ShowPageCoroutine(
                                this,
                                targetPageNumber,
                                null
                            ),
                        )
                    } else {
                        // At the beginning
                        val pageHintText =
                            if (Document.pageCount() == 1)
                                ActivityDalrerex.documentScannerConfiguration.textConfig.textOnePageHint
                            else
                                ActivityDalrerex.documentScannerConfiguration.textConfig.textFirstPageHint
                        pageHintText?.let {
                            if (!(it.isBlank())) {
                                Toast.makeText(
                                    this.context,
                                    pageHintText, Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("SubsampleImageView OnFling Exception: " + e.message)
        }

        return true
    }

    /**
     * Show progress
     */
    fun showProgress() {
        this.progressIndicator.show()
    }

    /**
     * Hide progress
     */
    fun hideProgress() {
        this.progressIndicator.hide()
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}

/**
 * colorPrimary of the configured scanner theme.
 */
private fun getColorPrimary(context: Context): Int {
    // The attribute is resolved against the configured scanner theme rather than this view's own
    // theme.
    val typedValue = TypedValue()
    ContextThemeWrapper(context, ActivityDalrerex.documentScannerConfiguration.theme).theme
        .resolveAttribute(R.attr.colorPrimary, typedValue, true)
    // a color literal has no resource id, its value is the color itself
    return if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId) else typedValue.data
}
