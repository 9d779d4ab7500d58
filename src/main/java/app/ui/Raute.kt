package app.ui

import de.dalrerex.sdk.ui.ImageDetectionPoint
import de.dalrerex.sdk.ui.LibHelper

/**
 * The four corners of a detected document (top left, top right, bottom right, bottom left), in the
 * order the engine fills and reads them. All corners at 0 means nothing was detected.
 */
class Raute() {
    val points: Array<ImageDetectionPoint> = Array(4) { ImageDetectionPoint() }

    /** A copy of the corners of other. */
    constructor(other: Raute) : this() {
        for (i in 0..3) {
            points[i].setValue(other.points[i].x, other.points[i].y)
        }
    }

    fun reset() {
        for (point in points) {
            point.setValue(0, 0)
        }
    }

    fun clear() {
        reset()
    }

    fun isEmpty(): Boolean = points.all { it.x == 0 && it.y == 0 }

    /** Corners at the edges of the whole current image, in its pixels as imageCut takes them: no cropping. */
    fun setFullImage() {
        val size = LibHelper.getSizeAktImage()
        points[0].setValue(0, 0)
        points[1].setValue(size[0], 0)
        points[2].setValue(size[0], size[1])
        points[3].setValue(0, size[1])
    }

    fun scale(scaleX: Float, scaleY: Float) {
        for (point in points) {
            point.setValue((point.x * scaleX).toInt(), (point.y * scaleY).toInt())
        }
    }
}
