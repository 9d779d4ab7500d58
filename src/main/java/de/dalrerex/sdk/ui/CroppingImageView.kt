/*
 * Shows a bitmap fitted into the padded content box and lets the user shape a four-corner crop
 * quadrilateral over it by dragging a corner or an edge midpoint, with a 2x magnifier while
 * touching. setImageBitmap records the image size and registers the view as its own touch
 * listener. setFrame then derives the fit scale and writes preview offsets and scales into
 * CaptureManager. The first onDraw builds the crop bounds and the corners. Each touch is clamped
 * to the crop bounds, moves cornerPoints through updateNearestPoint, refreshes the edge midpoints
 * and triggers a redraw.
 */
package de.dalrerex.sdk.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.scan2.CaptureManager
import app.scan2.PaintFactory
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Acts as its own OnTouchListener, but only after setImageBitmap receives a non-null image.
 */
class CroppingImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0), View.OnTouchListener {
    companion object {
        private const val INITIAL_STATE: Int = 0

        /**
         * The view's circle paint, for the paints derived from it ([PaintFactory]).
         */
        @JvmStatic
        fun getCirclePaintFor(view: CroppingImageView): Paint = view.getCirclePaint()
    }
    /**
     * Index into edgePoints of the edge being dragged; edgePoints[i] lies between corner i and
     * corner i+1 (wrapping), and the value is -1 when indexOf finds no match.
     */
    private var edgeIndex: Int = 0
    /**
     * Index into cornerPoints of the corner being dragged, set on ACTION_DOWN.
     */
    private var cornerIndex: Int = 0
    /**
     * Factor that fits the image into the content box, computed in setFrame as the smaller of the
     * width and height ratios.
     */
    private var imageScale: Float = 0f
    /**
     * Shader translation for the magnifier, in bitmap pixels; both values are recomputed on every
     * drawMagnifier call.
     */
    private var translateX: Float = 0f
    private var translateY: Float = 0f
    /**
     * Crop bounds are the displayed image's rectangle in view coordinates; touches and several
     * corner moves are clamped to them.
     */
    private var cropTop: Float = 0f
    private var cropBottom: Float = 0f
    private var cropLeft: Float = 0f
    private var cropRight: Float = 0f
    /**
     * Last touch position, already clamped to the crop bounds.
     */
    private var touchX: Float = 0f
    private var touchY: Float = 0f
    /**
     * Chosen once on ACTION_DOWN; it decides whether the following moves drag a corner or a whole
     * edge.
     */
    private var isEdgeClosest: Boolean = false
    /**
     * The magnifier is drawn only while this is true.
     */
    private var isTouching: Boolean = false
    private var isInitialized: Boolean = false
    /**
     * Content size without padding, set in setFrame.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Displayed image size; initCropArea computes the crop bounds only while cropWidth is still
     * zero or less, so later layouts keep the first bounds.
     */
    private var cropWidth: Int = 0
    private var cropHeight: Int = 0
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    /**
     * Magnifier centre x chosen on each draw, either magnifierDefaultX or magnifierSideX.
     */
    private var magnifierX: Float = 0f
    /**
     * Centre x that puts the magnifier in the view's top-right corner, set in setFrame.
     */
    private var magnifierSideX: Float = 0f
    /**
     * Total empty margin between the displayed image and the content box on each axis;
     * drawMagnifier halves it to get the margin on one side.
     */
    private var scaledImageWidth: Double = 0.0
    private var scaledImageHeight: Double = 0.0
    /**
     * Built from the drawable's bitmap on the first magnifier draw and reused afterwards.
     */
    private var imageShader: BitmapShader? = null
    @JvmField
    val cornerPoints: ArrayList<PointF> = ArrayList()
    /**
     * Midpoints of the four sides, kept in step with cornerPoints by updateEdgePoints.
     */
    private val edgePoints: ArrayList<PointF> = ArrayList()
    private val handleRadius: Float = Helper.dpToPx(10).toFloat()
    /**
     * The paints are created on first use, not when the view is constructed.
     */
    private val circlePaintLazy: Lazy<Paint> = lazy(ScanPolygonPaint(context) as () -> Paint)
    private val magLinePaintLazy: Lazy<Paint> = lazy(PaintFactory(this, 1))
    private val fillPaintLazy: Lazy<Paint> = lazy(PaintFactory(this, 0))
    private val imageMatrix: Matrix = Matrix()
    /**
     * Reused on each magnifier draw; it is reset before the new translation and scale are applied.
     */
    private val shaderMatrix: Matrix = Matrix()
    private val magnifierRadius: Float = Helper.dpToPx(45).toFloat()
    private val magnifierPadding: Float = Helper.dpToPx(2).toFloat()
    /**
     * The magnifier circle sits just below the top edge; with the same x as y, its default place
     * is the top-left corner.
     */
    private val magnifierY: Float = magnifierPadding + magnifierRadius
    private val magnifierDefaultX: Float = magnifierY
    /**
     * Point being dragged; in edge mode it is swapped for the fresh midpoint after each move, so
     * the next offset is measured from the edge's new position.
     */
    private var closestCornerPoint: PointF = PointF(0f, 0f)
    private var closestEdgePoint: PointF = PointF(0f, 0f)
    private val cropPath: Path = Path()
    /**
     * Carries the bitmap shader, so the circle drawn with it shows a shifted, enlarged part of the
     * image.
     */
    private val magnifierPaint: Paint = Paint()

    init {
        // MATRIX scale type makes ImageView draw with the matrix that setFrame passes to
        // setImageMatrix.
        setScaleType(ImageView.ScaleType.MATRIX)
    }

    // Offset to apply to a corner of the dragged edge so that it follows the edge's movement
    private fun computeOffsetPoint(offset: Float, start: PointF, end: PointF, edgePoint: PointF, swapAxes: Boolean): PointF {
        // With swapAxes the x and y of all three points are exchanged, so vertical edges (0 and 2)
        // use the same math as horizontal ones, and the result is exchanged back at the end. The
        // result always moves the corner by offset along the drag axis (y after swapping), plus a
        // sideways part taken from the slope of the guide line from start to end. Example: start
        // (L,B), end (L,T) gives angle 0 and tg 0, so vec stays (0,0) and the result is (0,
        // offset): the corner moves straight along the drag.
        var first = start
        var second = end
        var pivot = edgePoint
        if (swapAxes) {
            first = PointF(first.y, first.x)
        }
        if (swapAxes) {
            second = PointF(second.y, second.x)
        }
        if (swapAxes) {
            pivot = PointF(pivot.y, pivot.x)
        }
        // Angle of the guide line from start to end, measured against the y axis.
        val angle = atan((second.x - first.x) / (second.y - first.y))
        // Angle of the line from the dragged edge's midpoint to the start corner.
        val angleBetween = atan((first.y - pivot.y) / (first.x - pivot.x))
        val tg: Float = tan(angle) * offset
        val beta: Float = if (first.x > second.x || second.y > first.y) {
            (abs(angle) + PI / 2).toFloat()
        } else {
            (PI / 2 - abs(angle)).toFloat()
        }
        // alfa is the remaining angle of a triangle in which beta and angleBetween are the other
        // two, so that the law of sines scales tg into ret.
        val alfa: Float = (PI - abs(beta) - abs(angleBetween)).toFloat()
        val ret = abs(sin(beta) / sin(alfa) * tg)
        val vec = PointF()
        vec.x = abs(cos(angleBetween) * ret)
        vec.y = abs(sin(angleBetween) * ret)
        // Each of the three conditions below flips the sign of both components, so the direction
        // depends on the guide line's orientation and on the sign of offset.
        if (first.x > second.x) {
            vec.x = vec.x * -1.0f
            vec.y = vec.y * -1.0f
        }
        if (second.y > first.y) {
            vec.x = vec.x * -1.0f
            vec.y = vec.y * -1.0f
        }
        if (offset > 0.0f) {
            vec.y = vec.y * -1.0f
            vec.x = vec.x * -1.0f
        }
        vec.y = offset + vec.y
        return if (swapAxes) {
            PointF(vec.y, vec.x)
        } else {
            vec
        }
    }

    fun resetCornersIfInvalid() {
        // The || stops before any indexing when there are not exactly four corners. Corners count
        // as invalid when corners 0 and 1 both truncate to x == paddingLeft +
        // CaptureManager.offsetX, which is where a detected point with x 0 ends up after mapping
        // in initCropArea.
        val invalid = ((this.cornerPoints.size != 4) || 
                    ((this.cornerPoints[0].x.toInt() == (this.getPaddingLeft() + CaptureManager.offsetX)) && 
                    (this.cornerPoints[1].x.toInt() == (this.getPaddingLeft() + CaptureManager.offsetX))))
        if (!invalid) {
            return
        }
        // Falls back to the crop-bounds rectangle; edgePoints are not updated here, so the caller
        // must call updateEdgePoints.
        this.cornerPoints.clear()
        this.cornerPoints.add(PointF(this.cropRight, this.cropTop))
        this.cornerPoints.add(PointF(this.cropRight, this.cropBottom))
        this.cornerPoints.add(PointF(this.cropLeft, this.cropBottom))
        this.cornerPoints.add(PointF(this.cropLeft, this.cropTop))
        return
    }

    private fun drawMagnifier(canvas: Canvas?) {
        val matrix = this.shaderMatrix
        matrix.reset()
        // Compares the raw touch position with half the crop width and height; when both are
        // smaller, the magnifier moves to the top-right corner, and otherwise it stays top-left.
        val magnifierCenterX = if ((touchX < (cropRight - cropLeft) / 2)
            && (touchY < (cropBottom - cropTop) / 2)
        ) {
            magnifierSideX
        } else {
            magnifierDefaultX
        }
        this.magnifierX = magnifierCenterX

        // Clamped once more because drawMagnifier reads these fields directly.
        if (this.touchX <= this.cropLeft) {
            this.touchX = this.cropLeft
        }
        if (this.touchX >= this.cropRight) {
            this.touchX = this.cropRight
        }
        if (this.touchY <= this.cropTop) {
            this.touchY = this.cropTop
        }
        if (this.touchY >= this.cropBottom) {
            this.touchY = this.cropBottom
        }
        // Maps the focus point (the edge midpoint in edge mode, else the touch) to bitmap pixels
        // by removing the half margin and the padding and dividing by imageScale. With translate
        // -(p - magnifierY/2) followed by scale 2, bitmap pixel p lands at 2 * (magnifierY/2) =
        // magnifierY, the circle's centre, so the focus point appears magnified at the centre.
        this.translateY = -(((if (this.isEdgeClosest) this.closestEdgePoint.y else this.touchY) - (this.scaledImageHeight / 2.0) - this.getPaddingTop()) / this.imageScale - (this.magnifierY / 2)).toFloat()
        if (this.isEdgeClosest) {
            this.translateX = -((this.closestEdgePoint.x - (this.scaledImageWidth / 2.0) - this.getPaddingLeft()) / this.imageScale - (this.magnifierX / 2)).toFloat()
        } else {
            this.translateX = -((this.touchX - (this.scaledImageWidth / 2.0) - this.getPaddingLeft()) / this.imageScale - (this.magnifierX / 2)).toFloat()
        }
        matrix.preTranslate(this.translateX, this.translateY)
        matrix.postScale(2.0f, 2.0f)
        if (imageShader == null) {
             // Requires the drawable to be a BitmapDrawable, as set through setImageBitmap; a
             // failure here ends in onDraw's catch.
             val theDrawable = this.getDrawable() as BitmapDrawable
             val theBitmap = theDrawable.bitmap
                val bitmapShader = BitmapShader(theBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                imageShader = bitmapShader
                this.magnifierPaint.shader = bitmapShader
        }
        this.magnifierPaint.shader.setLocalMatrix(matrix)
        canvas?.drawCircle(this.magnifierX, this.magnifierY, this.magnifierRadius, this.magnifierPaint)
        // The two lines form a crosshair reaching half the radius on each side of the centre,
        // marking the focus point.
        canvas?.drawLine((this.magnifierX - this.magnifierRadius / 2), this.magnifierY, (this.magnifierX + this.magnifierRadius / 2), this.magnifierY, this.getMagLinePaint())
        canvas?.drawLine(this.magnifierX, (this.magnifierY - this.magnifierRadius / 2), this.magnifierX, (this.magnifierY + this.magnifierRadius / 2), this.getMagLinePaint())
    }


    private fun updateNearestPoint() {
        try {
            // Does nothing until the four corners exist.
            if (cornerPoints.size < 4) {
                return
            } else {
                if (!isEdgeClosest) {
                    // In corner mode the dragged corner is replaced by a new point at the clamped
                    // touch, so it jumps to the finger.
                    closestCornerPoint = PointF(touchX, touchY)
                    cornerPoints[cornerIndex] = closestCornerPoint
                } else {
                    // Drag distance since the last event, since closestEdgePoint is refreshed
                    // after each move.
                    val yOffs = touchY - closestEdgePoint.y
                    val xOffs = touchX - closestEdgePoint.x
                    // Each case moves the two corners of the dragged edge, and each corner slides
                    // along its other adjacent side (start to end in computeOffsetPoint). With the
                    // layout from resetCorners, edge 0 is the right side and edge 1 the bottom.
                    // Only the listed bounds are checked after each move; an edgeIndex of -1
                    // matches no case and nothing moves.
                    when (edgeIndex) {
                        0 -> {
                            var offset = computeOffsetPoint(xOffs, cornerPoints[0], cornerPoints[3], closestEdgePoint, swapAxes = true)
                            cornerPoints[0] = PointF(cornerPoints[0].x + offset.x, cornerPoints[0].y + offset.y)
                            offset = computeOffsetPoint(xOffs, cornerPoints[1], cornerPoints[2], closestEdgePoint, swapAxes = true)
                            cornerPoints[1] = PointF(cornerPoints[1].x + offset.x, cornerPoints[1].y + offset.y)

                            if (cornerPoints[0].x > cropRight) {
                                cornerPoints[0] = PointF(cropRight, cornerPoints[0].y)
                            }

                            if (cornerPoints[1].x > cropRight) {
                                cornerPoints[1] = PointF(cropRight, cornerPoints[1].y)
                            }

                            if (cornerPoints[0].y < cropTop) {
                                cornerPoints[0] = PointF(cornerPoints[0].x, cropTop)
                            }

                            if (cornerPoints[1].y > cropBottom) {
                                cornerPoints[1] = PointF(cornerPoints[1].x, cropBottom)
                            }
                        }

                        1 -> {
                            var offset = computeOffsetPoint(yOffs, cornerPoints[2], cornerPoints[3], closestEdgePoint, swapAxes = false)
                            cornerPoints[2] = PointF(cornerPoints[2].x + offset.x, cornerPoints[2].y + offset.y)
                            offset = computeOffsetPoint(yOffs, cornerPoints[1], cornerPoints[0], closestEdgePoint, swapAxes = false)
                            cornerPoints[1] = PointF(cornerPoints[1].x + offset.x, cornerPoints[1].y + offset.y)

                            if (cornerPoints[1].x > cropRight) {
                                cornerPoints[1] = PointF(cropRight, cornerPoints[1].y)
                            }

                            if (cornerPoints[2].x < cropLeft) {
                                cornerPoints[2] = PointF(cropLeft, cornerPoints[2].y)
                            }

                            if (cornerPoints[1].y > cropBottom) {
                                cornerPoints[1] = PointF(cornerPoints[1].x, cropBottom)
                            }

                            if (cornerPoints[2].y > cropBottom) {
                                cornerPoints[2] = PointF(cornerPoints[2].x, cropBottom)
                            }
                        }

                        2 -> {
                            var offset = computeOffsetPoint(xOffs, cornerPoints[3], cornerPoints[0], closestEdgePoint, swapAxes = true)
                            cornerPoints[3] = PointF(cornerPoints[3].x + offset.x, cornerPoints[3].y + offset.y)
                            offset = computeOffsetPoint(xOffs, cornerPoints[2], cornerPoints[1], closestEdgePoint, swapAxes = true)
                            cornerPoints[2] = PointF(cornerPoints[2].x + offset.x, cornerPoints[2].y + offset.y)

                            if (cornerPoints[2].x < cropLeft) {
                                cornerPoints[2] = PointF(cropLeft, cornerPoints[2].y)
                            }

                            if (cornerPoints[3].x < cropLeft) {
                                cornerPoints[3] = PointF(cropLeft, cornerPoints[3].y)
                            }

                            if (cornerPoints[2].y > cropBottom) {
                                cornerPoints[2] = PointF(cornerPoints[2].x, cropBottom)
                            }

                            if (cornerPoints[3].y < cropTop) {
                                cornerPoints[3] = PointF(cornerPoints[3].x, cropTop)
                            }
                        }

                        3 -> {
                            var offset = computeOffsetPoint(yOffs, cornerPoints[3], cornerPoints[2], closestEdgePoint, swapAxes = false)
                            cornerPoints[3] = PointF(cornerPoints[3].x + offset.x, cornerPoints[3].y + offset.y)
                            offset = computeOffsetPoint(yOffs, cornerPoints[0], cornerPoints[1], closestEdgePoint, swapAxes = false)
                            cornerPoints[0] = PointF(cornerPoints[0].x + offset.x, cornerPoints[0].y + offset.y)

                            if (cornerPoints[0].x > cropRight) {
                                cornerPoints[0] = PointF(cropRight, cornerPoints[0].y)
                            }

                            if (cornerPoints[3].x < cropLeft) {
                                cornerPoints[3] = PointF(cropLeft, cornerPoints[3].y)
                            }

                            if (cornerPoints[0].y < cropTop) {
                                cornerPoints[0] = PointF(cornerPoints[0].x, cropTop)
                            }

                            if (cornerPoints[3].y < cropTop) {
                                cornerPoints[3] = PointF(cornerPoints[3].x, cropTop)
                            }
                        }
                    }
                }

                // Recomputes the midpoints and swaps closestEdgePoint for the new midpoint of the
                // dragged edge.
                updateEdgePoints()
            }
        } catch (ex: Exception) {
            // Any failure is only logged, so a bad touch leaves the corners as they were at that
            // point.
            Logger.error("CroppingImageView findNearestPoint Exception: " + ex.message)
        }
    }

    private fun drawCropOverlay(canvas: Canvas?) {
        for (index in 0..3) {
            // j is the next corner, wrapping from 3 back to 0, so the loop draws all four sides.
            val j = if (index < 3) index + 1 else 0
            if (cornerPoints.size > index) {
                canvas?.drawCircle(cornerPoints[index].x, cornerPoints[index].y, handleRadius, getCirclePaint())
            }

            if (edgePoints.size > index) {
                canvas?.drawCircle(edgePoints[index].x, edgePoints[index].y, handleRadius, getCirclePaint())
            }

            if (cornerPoints.size > j) {
                canvas?.drawLine(cornerPoints[index].x, cornerPoints[index].y, cornerPoints[j].x, cornerPoints[j].y, getCirclePaint())
            }
        }
        // The fill path indexes corners 0 to 3 directly, so it expects all four.
        this.cropPath.reset()
        this.cropPath.moveTo(this.cornerPoints[0].x, this.cornerPoints[0].y)
        this.cropPath.lineTo(this.cornerPoints[1].x, this.cornerPoints[1].y)
        this.cropPath.lineTo(this.cornerPoints[2].x, this.cornerPoints[2].y)
        this.cropPath.lineTo(this.cornerPoints[3].x, this.cornerPoints[3].y)
        this.cropPath.close()
        canvas?.drawPath(this.cropPath, this.getFillPaint())

    }

    fun updateEdgePoints() {
        if (cornerPoints.size != 4) {
            return
        }

        // Replaces the four midpoints with new objects and then points closestEdgePoint at the new
        // one, so indexOf and the edge-drag offsets track the current edge. Example: corners
        // (300,100) and (300,500) give edgePoints[0] = (300,300).
        if (edgePoints.size == 4) {
            for (i in 0..3) {
                val p2 = if (i == 3) 0 else i + 1

                edgePoints[i] = PointF((cornerPoints[i].x + cornerPoints[p2].x) / 2.0f, (cornerPoints[i].y + cornerPoints[p2].y) / 2.0f)
            }

            if (edgeIndex != -1) {
                closestEdgePoint = edgePoints[edgeIndex]
            }
        } else {
            // When the list does not hold four points, the four midpoints are appended; starting
            // from an empty list this fills it.
            edgePoints.add(PointF((cornerPoints[0].x + cornerPoints[1].x) / 2.0f, (cornerPoints[0].y + cornerPoints[1].y) / 2.0f))
            edgePoints.add(PointF((cornerPoints[1].x + cornerPoints[2].x) / 2.0f, (cornerPoints[1].y + cornerPoints[2].y) / 2.0f))
            edgePoints.add(PointF((cornerPoints[2].x + cornerPoints[3].x) / 2.0f, (cornerPoints[2].y + cornerPoints[3].y) / 2.0f))
            edgePoints.add(PointF((cornerPoints[3].x + cornerPoints[0].x) / 2.0f, (cornerPoints[3].y + cornerPoints[0].y) / 2.0f))
        }
    }

    fun resetCorners() {
        // Sets the full crop-bounds rectangle and refreshes the midpoints.
        cornerPoints.clear()
        cornerPoints.add(PointF(cropRight, cropTop))
        cornerPoints.add(PointF(cropRight, cropBottom))
        cornerPoints.add(PointF(cropLeft, cropBottom))
        cornerPoints.add(PointF(cropLeft, cropTop))
        updateEdgePoints()
    }

    private fun initCropArea() {
        // Centres the displayed image in the content box. Example: content 1000x800, image
        // 2000x1000, imageScale 0.5 gives crop 1000x500, cropRight (1000+1000)/2 = 1000, cropLeft
        // 0, cropTop (800-500)/2 = 150, cropBottom 650.
        if (cropWidth <= 0) {
            cropWidth = (imageWidth * imageScale).toInt()
            cropHeight = (imageHeight * imageScale).toInt()
            cropRight = (paddingLeft + (viewWidth + cropWidth) / 2).toFloat()
            cropTop = (paddingTop + (viewHeight - cropHeight) / 2).toFloat()
            cropLeft = cropRight - cropWidth
            cropBottom = cropTop + cropHeight
        }

        if (cornerPoints.size <= 0) {

            val imageDetectionPoint0 = ImageDetectionPoint()
            val imageDetectionPoint1 = ImageDetectionPoint()
            val imageDetectionPoint2 = ImageDetectionPoint()
            val imageDetectionPoint3 = ImageDetectionPoint()

            // The four points are filled in by the call; they are then mapped with
            // CaptureManager's preview scale and offset, which setFrame set during layout.
            val imageGetCornerPointsResult = LibHelper.imageGetCornerPoints(-1, imageDetectionPoint0, imageDetectionPoint1, imageDetectionPoint2, imageDetectionPoint3)

            imageDetectionPoint0.setValue(
                (imageDetectionPoint0.x * CaptureManager.previewScaleX + CaptureManager.offsetX).toInt(),
                (imageDetectionPoint0.y * CaptureManager.previewScaleY + CaptureManager.offsetY).toInt()
            )
            imageDetectionPoint1.setValue(
                (imageDetectionPoint1.x * CaptureManager.previewScaleX + CaptureManager.offsetX).toInt(),
                (imageDetectionPoint1.y * CaptureManager.previewScaleY + CaptureManager.offsetY).toInt()
            )
            imageDetectionPoint2.setValue(
                (imageDetectionPoint2.x * CaptureManager.previewScaleX + CaptureManager.offsetX).toInt(),
                (imageDetectionPoint2.y * CaptureManager.previewScaleY + CaptureManager.offsetY).toInt()
            )
            imageDetectionPoint3.setValue(
                (imageDetectionPoint3.x * CaptureManager.previewScaleX + CaptureManager.offsetX).toInt(),
                (imageDetectionPoint3.y * CaptureManager.previewScaleY + CaptureManager.offsetY).toInt()
            )


            // A false result is only logged; the mapped points are still added, and
            // resetCornersIfInvalid decides whether they stay.
            if (!imageGetCornerPointsResult) {
                Logger.error("CroppingImageView imageGetCornerPointsScaledForCroppingImageView returned false")
            }

            // Padding is added so the corners are in the same view coordinates as the touches and
            // the crop bounds.
            cornerPoints.add(PointF((paddingLeft + imageDetectionPoint0.x).toFloat(), (paddingTop + imageDetectionPoint0.y).toFloat()))
            cornerPoints.add(PointF((paddingLeft + imageDetectionPoint1.x).toFloat(), (paddingTop + imageDetectionPoint1.y).toFloat()))
            cornerPoints.add(PointF((paddingLeft + imageDetectionPoint2.x).toFloat(), (paddingTop + imageDetectionPoint2.y).toFloat()))
            cornerPoints.add(PointF((paddingLeft + imageDetectionPoint3.x).toFloat(), (paddingTop + imageDetectionPoint3.y).toFloat()))

            resetCornersIfInvalid()
            updateEdgePoints()
        } else {
            updateEdgePoints()
        }
    }

    override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        // A zero-width frame is accepted without laying out or calling super.
        if (left == right) {
            return true
        }

        magnifierSideX = right - left - magnifierRadius - magnifierPadding
        viewWidth = right - left - paddingLeft - paddingRight
        viewHeight = bottom - top - paddingTop - paddingBottom

        val images: Matrix = imageMatrix
        images.reset()
        // Fit scale: the width ratio, replaced by the height ratio when the height would overflow.
        // Example: content 1000x800 with a 1000x2000 image gives 1.0, then 2000 > 800 gives 0.4.
        imageScale = viewWidth.toFloat() / imageWidth.toFloat()

        if (imageHeight.toFloat() * imageScale > viewHeight.toFloat()) {
            imageScale = viewHeight.toFloat() / imageHeight.toFloat()
        }

        images.setRectToRect(RectF(0.0f, 0.0f, imageWidth.toFloat(), imageHeight.toFloat()), RectF(0.0f, 0.0f, viewWidth.toFloat(), viewHeight.toFloat()), Matrix.ScaleToFit.CENTER)

        setImageMatrix(images)

        val parentWidth = viewWidth
        val parentHeight = viewHeight
        // CaptureManager offsets are reset and recomputed on each layout; initCropArea reads them
        // when it maps the detected corner points.
        CaptureManager.offsetY = 0
        CaptureManager.offsetX = 0

        // Fits CaptureManager.imageSize into the content box by width, or by height when the
        // scaled height overflows, centring it on the other axis. Example: content 1000x800, size
        // 2000x1000 gives ratio 0.5, scaledHeight 500, offsetY 150, and both preview scales
        // multiplied by 0.5.
        if (CaptureManager.imageSize.getWidth() != 0 && CaptureManager.imageSize.getHeight() != 0) {
            val widthRatio = parentWidth.toFloat() / CaptureManager.imageSize.getWidth().toFloat()
            val scaledHeight = (CaptureManager.imageSize.getHeight().toFloat() * widthRatio).toInt()
            if (scaledHeight <= parentHeight) {
                CaptureManager.offsetY = (parentHeight - scaledHeight) / 2
                CaptureManager.previewScaleX = CaptureManager.imageScaleX * (scaledHeight.toFloat() / CaptureManager.imageSize.getHeight().toFloat())
                CaptureManager.previewScaleY = CaptureManager.imageScaleY * (parentWidth.toFloat() / CaptureManager.imageSize.getWidth().toFloat())
            } else {
                val scaledWidth = (parentHeight.toFloat() / CaptureManager.imageSize.getHeight().toFloat() * CaptureManager.imageSize.getWidth().toFloat()).toInt()
                CaptureManager.previewScaleX = CaptureManager.imageScaleX * (scaledWidth.toFloat() / CaptureManager.imageSize.getWidth().toFloat())
                CaptureManager.previewScaleY = CaptureManager.imageScaleY * (parentHeight.toFloat() / CaptureManager.imageSize.getHeight().toFloat())
                if (scaledWidth <= parentWidth) {
                    CaptureManager.offsetX = (parentWidth - scaledWidth) / 2
                }
            }
        }

        // Example: displayed width 1000 in a 1000 content box gives 0; displayed height 500 in 800
        // gives 300, of which drawMagnifier uses 150.
        scaledImageWidth = abs(imageWidth * imageScale - viewWidth).toDouble()
        scaledImageHeight = abs(imageHeight * imageScale - viewHeight).toDouble()

        return super.setFrame(left, top, right, bottom)
    }

    private fun getCirclePaint(): Paint {
        return circlePaintLazy.value
    }

    private fun getClosestCornerPoint(): PointF {
        // A fresh (0,0) point is returned when the corners are missing or the search fails.
        val point = PointF(0.0f, 0.0f)

        try {
            if (cornerPoints.size < 4) {
                return point
            }

            var min = 0
            var minDistance = Float.MAX_VALUE

            for (index in 0..3) {
                val x = cornerPoints[index].x
                val y = cornerPoints[index].y
                val distance = sqrt((x - touchX) * (x - touchX) + (y - touchY) * (y - touchY))
                // The strict comparison keeps the first of equally near corners. The list element
                // itself is returned, so onTouch can find it again with indexOf.
                if (distance < minDistance) {
                    min = index
                    minDistance = distance
                }
            }

            return cornerPoints[min]
        } catch (ex: Exception) {
            Logger.error("CroppingImageView getClosestCornerPoint Exception: " + ex.message)
        }

        return point
    }

    private fun getClosestEdgePoint(): PointF {
        val point = PointF(0.0f, 0.0f)
        try {
            if (edgePoints.size < 4) {
                return point
            }

            var minDistance = Float.MAX_VALUE
            var min = 0

            for (index in 0..3) {
                val x = edgePoints[index].x
                val y = edgePoints[index].y
                val distance = sqrt((x - touchX) * (x - touchX) + (y - touchY) * (y - touchY))
                if (distance < minDistance) {
                    min = index
                    minDistance = distance
                }

                // onTouch clamps touchY to the crop bounds before calling, so this early return
                // only applies to a touchY outside them.
                if (touchY > cropBottom || touchY < cropTop) {
                    return point
                }
            }

            return edgePoints[min]
        } catch (ex: Exception) {
            Logger.error("CroppingImageView getClosestEdgePoint Exception: " + ex.message)
        }

        return point
    }

    private fun getFillPaint(): Paint {
        return fillPaintLazy.value
    }

    private fun getMagLinePaint(): Paint {
        return magLinePaintLazy.value
    }

    /**
     * Converts corners into content-box coordinates by removing padding; CaptureManager offsets
     * stay included. Example: (316,166) with padding 16 becomes (300,150). Expects four corners.
     */
    internal fun getPointsWithNoPadding(): List<PointF> {
        val result = ArrayList<PointF>()
        for (i in 0..3) {
            result.add(PointF(cornerPoints[i].x - paddingLeft, cornerPoints[i].y - paddingTop))
        }
        return result
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Calls super directly, so the override's size update and listener registration are
        // skipped.
        super.setImageBitmap(null)
    }

    protected override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)

            // The crop area is built on the first draw, after setFrame has set the scale and
            // CaptureManager values; if it throws, isInitialized stays false and the next draw
            // tries again.
            if (!isInitialized) {
                initCropArea()
                isInitialized = true
            }

            drawCropOverlay(canvas)
            if (isTouching) {
                drawMagnifier(canvas)
            }
        } catch (ex: Exception) {
            Logger.error("CroppingImageView OnDraw Exception: " + ex.message)
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        // Every event is consumed, including a null event.
        if (event == null) return true

        var touchX = event.x
        var touchY = event.y

        when (event.action) {
            // On down, the nearer of the closest corner and the closest edge midpoint is chosen,
            // with the edge winning ties. Example: touch (300,290), corner (300,100) at 190 and
            // midpoint (300,300) at 10 gives edge mode.
            MotionEvent.ACTION_DOWN -> {
                isTouching = true

                this.touchX = touchX
                this.touchY = touchY

                if (this.touchX <= cropLeft) {
                    this.touchX = cropLeft
                }

                if (this.touchX >= cropRight) {
                    this.touchX = cropRight
                }

                if (this.touchY <= cropTop) {
                    this.touchY = cropTop
                }

                if (this.touchY >= cropBottom) {
                    this.touchY = cropBottom
                }

                closestCornerPoint = getClosestCornerPoint()
                cornerIndex = cornerPoints.indexOf(closestCornerPoint)
                closestEdgePoint = getClosestEdgePoint()
                edgeIndex = edgePoints.indexOf(closestEdgePoint)

                val distCorner = sqrt((closestCornerPoint.x - this.touchX) * (closestCornerPoint.x - this.touchX) + (closestCornerPoint.y - this.touchY) * (closestCornerPoint.y - this.touchY))
                val distEdge = sqrt((closestEdgePoint.x - this.touchX) * (closestEdgePoint.x - this.touchX) + (closestEdgePoint.y - this.touchY) * (closestEdgePoint.y - this.touchY))
                isEdgeClosest = distEdge <= distCorner
                // Applied at once, so in corner mode the corner snaps to the finger on touch down.
                updateNearestPoint()
            }

            // Moves reuse the target chosen on down and only refresh the clamped position.
            MotionEvent.ACTION_MOVE -> {
                isTouching = true

                this.touchX = touchX
                this.touchY = touchY

                if (this.touchX <= cropLeft) {
                    this.touchX = cropLeft
                }

                if (this.touchX >= cropRight) {
                    this.touchX = cropRight
                }

                if (this.touchY <= cropTop) {
                    this.touchY = cropTop
                }

                if (this.touchY >= cropBottom) {
                    this.touchY = cropBottom
                }

                updateNearestPoint()
            }

            // The magnifier is hidden on the next draw, also when the gesture is cancelled. Other
            // actions return without a redraw.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isTouching = false

            else -> return true
        }

        // Redraws the overlay and shows or hides the magnifier according to isTouching.
        invalidate()
        return true
    }

    // Remember the image size and start listening for touches once an image is set
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // The intrinsic size gives the image size used in setFrame; without a drawable no touch
        // listener is registered.
        if (drawable != null) {
            imageWidth = drawable.intrinsicWidth
            imageHeight = drawable.intrinsicHeight
            setOnTouchListener(this@CroppingImageView)
        }
    }
}
