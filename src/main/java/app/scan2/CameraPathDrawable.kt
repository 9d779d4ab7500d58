/*
 * Draws the detected document outline as a translucent filled quadrilateral with a stroked border,
 * moving each corner from its previous position to its latest one. startAnimating copies the
 * current corners into the prev fields and reads new ones from CaptureManager.getPreviewPoint. It
 * then runs one shared ValueAnimator whose updates invalidate the drawable, and draw places every
 * corner according to the animator's progress. The animating flag drops new detections while an
 * animation runs. clear cancels the animation and zeroes all eight points, and cleared stops
 * direct shiftPoints calls from loading corners until startAnimating runs again.
 */
package app.scan2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.docutainsdkshowcase.R
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.Helper

class CameraPathDrawable : Drawable() {

    // Corners of the previous detection, the animation starts from these
    var prevCorner0 = Point(0, 0)
    var prevCorner1 = Point(0, 0)
    var prevCorner2 = Point(0, 0)
    var prevCorner3 = Point(0, 0)

    // Corners of the latest detection, the animation moves towards these
    var corner0 = Point(0, 0)
    var corner1 = Point(0, 0)
    var corner2 = Point(0, 0)
    var corner3 = Point(0, 0)
    /**
     * Set by clear and reset by startAnimating; while true, shiftPoints leaves every corner
     * unchanged.
     */
    var cleared = false
    /**
     * True from startAnimating until the animator ends or clear runs; while true, startAnimating
     * returns at once.
     */
    var animating = false
    private val outlinePath = Path()
    private val scratchPath = Path()
    public var animator: ValueAnimator? = null
    /**
     * Scratch values that every draw rewrites before use; nothing outside draw reads them.
     */
    private var deltaX2 = 0f
    private var deltaX1 = 0f
    private var deltaX3 = 0f
    private var deltaX4 = 0f
    private var corner2X = 0f
    private var corner3X = 0f
    private var corner2Y = 0f
    private var corner3Y = 0f
    private var corner3X2 = 0f
    private var corner3Y2 = 0f
    private var deltaY1 = 0f
    private var deltaY2 = 0f
    private var deltaY3 = 0f
    /**
     * The theme colour resolved in init, or the value last set through polygonColor; draw copies
     * it into both paints on every frame.
     */
    private var strokeColor: Int

    /** The outline's colour; the configuration's colour replaces the theme's this way. */
    var polygonColor: Int
        get() = strokeColor
        set(value) {
            // Takes effect on the next draw, which reapplies strokeColor to both paints.
            strokeColor = value
        }
    private val strokePaint: Paint
    private val fillPaint: Paint

    /**
     * Cancels any running animation, sets every corner back to (0, 0) and requests a redraw; the
     * next startAnimating clears the cleared flag again.
     */
    fun clear() {
        cleared = true
        try {
            animator?.cancel()
            clearPoints()
            invalidateSelf()
            animating = false
        } catch (e: Exception) {
            Log.d("DalrerexSDK", "CameraPathDrawable clear: ", e)
        }
    }

    fun clearPoints() {
        try {
            prevCorner0 = Point(0, 0)
            prevCorner1 = Point(0, 0)
            prevCorner2 = Point(0, 0)
            prevCorner3 = Point(0, 0)
            corner0 = Point(0, 0)
            corner1 = Point(0, 0)
            corner2 = Point(0, 0)
            corner3 = Point(0, 0)
        } catch (e: Exception) {
            Log.d("DalrerexSDK", "CameraPathDrawable clearPoints: ", e)
        }
    }

    /**
     * The last target becomes the new starting point, so each animation begins where the previous
     * one was heading. Only startAnimating resets cleared, so after clear a direct call here does
     * nothing.
     */
    fun shiftPoints() {
        if (cleared) return
        prevCorner0 = corner0
        prevCorner1 = corner1
        prevCorner2 = corner2
        prevCorner3 = corner3
        corner0 = CaptureManager.getPreviewPoint(0)
        corner1 = CaptureManager.getPreviewPoint(1)
        corner2 = CaptureManager.getPreviewPoint(2)
        corner3 = CaptureManager.getPreviewPoint(3)
    }

    fun startAnimating() {
        // ignore incoming updates if we're already animating
        if (animating) return
        // Set before shiftPoints so that detections arriving during this animation are ignored
        // until onAnimationEnd resets it.
        animating = true
        // Must be false before shiftPoints, which returns early while cleared is set.
        cleared = false
        try {
            shiftPoints()

            // Created once and reused. Each start runs progress from 0 to 1 in 200 ms and
            // redraws on every update.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    setFloatValues(0.0f, 1.0f)
                    duration = 200
                    addUpdateListener {
                        invalidateSelf()
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            animating = false
                        }
                    })
                }
            }

            // Each start replays progress from 0, so the outline moves from the prev corners to
            // the corners just loaded.
            animator?.start()
        } catch (e: Exception) {
            Log.d("DalrerexSDK", "CameraPathDrawable startAnimating: ", e)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    init {
        val context = DalrerexSDK.context
        val value = TypedValue()
        // Resolves the polygon colour attribute against the theme from the scanner configuration,
        // layered over the SDK context.
        ContextThemeWrapper(
            DalrerexSDK.context,
            ActivityDalrerex.documentScannerConfiguration.theme
        ).theme.resolveAttribute(
            R.attr.dalrerex_colorScanPolygon, value, true
        )

        // A non-zero resourceId means the attribute points at a colour resource; otherwise data
        // holds the colour itself.
        val id = if (value.resourceId != 0) {
            value.resourceId
        } else {
            value.data
        }

        // Example: an attribute that references a colour resource has a non-zero resourceId and
        // getColor loads it; a literal colour leaves resourceId 0, and data is used as it is.
        strokeColor = if (value.resourceId != 0) ContextCompat.getColor(context, id) else id

        strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = strokeColor
            // The border is 4 dp wide, converted to pixels by Helper.dpToPx.
            strokeWidth = Helper.dpToPx(4).toFloat()
        }

        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = strokeColor
            // Set after color, since assigning color also replaces the alpha; 90 of 255 leaves the
            // fill about one third opaque.
            alpha = 90
        }
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn until startAnimating has created the animator.
        val animator = animator ?: return

        try {
            // && binds tighter than ||, so both paints turn transparent when Helper.pointIsEmpty
            // holds for all four current corners or for all four previous ones; the path is still
            // built and drawn, just invisibly.
            if (Helper.pointIsEmpty(corner0) &&
                Helper.pointIsEmpty(corner1) &&
                Helper.pointIsEmpty(corner2) &&
                Helper.pointIsEmpty(corner3) ||
                Helper.pointIsEmpty(prevCorner0) &&
                Helper.pointIsEmpty(prevCorner1) &&
                Helper.pointIsEmpty(prevCorner2) &&
                Helper.pointIsEmpty(prevCorner3)
            ) {
                strokePaint.color = Color.TRANSPARENT
                fillPaint.color = Color.TRANSPARENT
            } else {
                strokePaint.color = strokeColor
                fillPaint.color = strokeColor
                // Reapplied after color for the same reason as in init: setting the colour resets
                // the alpha.
                fillPaint.alpha = 90
            }
        } catch (e: Exception) {
            Log.d("DalrerexSDK", "CameraPathDrawable draw: ", e)
            return
        }

        try {
            outlinePath.apply {
                reset()
            }

            scratchPath.apply {
                reset()
            }

            // Runs from 0 to 1 over 200 ms and stays at 1 once the animation ends, so later
            // redraws show the target corners.
            val progress = animator.animatedValue as Float

            // Each delta is the distance a corner has covered so far: the absolute gap between its
            // old and new coordinate, scaled by progress.
            deltaX2 = kotlin.math.abs(corner1.x - prevCorner1.x) * progress
            deltaY2 = kotlin.math.abs(corner1.y - prevCorner1.y) * progress
            deltaX1 = kotlin.math.abs(corner0.x - prevCorner0.x) * progress
            deltaY1 = kotlin.math.abs(corner0.y - prevCorner0.y) * progress
            deltaX3 = kotlin.math.abs(corner2.x - prevCorner2.x) * progress
            deltaY3 = kotlin.math.abs(corner2.y - prevCorner2.y) * progress
            deltaX4 = kotlin.math.abs(corner3.x - prevCorner3.x) * progress
            val deltaY4 = progress * kotlin.math.abs(corner3.y - prevCorner3.y)

            // if we are going right, we sum, if left, we subtract
            corner2X =
                if (prevCorner1.x < corner1.x) prevCorner1.x + deltaX2 else prevCorner1.x - deltaX2
            // Example for corner2X above: prevCorner1.x = 100, corner1.x = 60 and progress 0.5
            // give deltaX2 = 20; 100 is not below 60, so the x becomes 100 − 20 = 80, halfway
            // along.
            corner2Y =
                if (prevCorner1.y < corner1.y) prevCorner1.y + deltaY2 else prevCorner1.y - deltaY2
            val corner1X: Float =
                if (prevCorner0.x < corner0.x) prevCorner0.x + deltaX1 else prevCorner0.x - deltaX1
            val corner1Y: Float =
                if (prevCorner0.y < corner0.y) prevCorner0.y + deltaY1 else prevCorner0.y - deltaY1
            // corner2X/corner2Y hold the moving position of corner1, corner3X2/corner3Y2 that of
            // corner2.
            corner3X2 =
                if (prevCorner2.x < corner2.x) prevCorner2.x + deltaX3 else prevCorner2.x - deltaX3
            corner3Y2 =
                if (prevCorner2.y < corner2.y) prevCorner2.y + deltaY3 else prevCorner2.y - deltaY3
            // corner3Y receives the interpolated x of corner3 and corner3X its y; the lineTo for
            // corner 4 passes them back in that order.
            corner3Y =
                if (prevCorner3.x < corner3.x) prevCorner3.x + deltaX4 else prevCorner3.x - deltaX4
            corner3X =
                if (prevCorner3.y < corner3.y) prevCorner3.y + deltaY4 else prevCorner3.y - deltaY4

            // corner 1
            outlinePath.moveTo(corner1X, corner1Y)
            // corner 2
            outlinePath.lineTo(corner2X, corner2Y)
            // corner 3
            outlinePath.lineTo(corner3X2, corner3Y2)
            // corner 4
            outlinePath.lineTo(corner3Y, corner3X)
            // close for corner 4 to corner 1
            outlinePath.close()

            // Stroke first, then fill over the same path; the translucent fill also covers the
            // inner half of the border.
            canvas.drawPath(outlinePath, strokePaint)
            canvas.drawPath(outlinePath, fillPaint)
        } catch (e: Exception) {
            Log.d("DalrerexSDK", "CameraPathDrawable draw: ", e)
            return
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Reported as translucent because the fill is only partly opaque.
        return PixelFormat.TRANSLUCENT
    }
}
