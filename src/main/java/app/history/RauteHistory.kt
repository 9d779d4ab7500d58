package app.history

import android.util.Size
import app.ui.Raute

/**
 * The corners of the last five detections, oldest first, from which the scanner judges whether the
 * document holds still and which corners a capture is cut by.
 */
class RauteHistory {
    val rauten: Array<Raute?> = Array(5) { Raute() }
    var count = 0
    var diffX = 0

    /** Forgets all stored detections. */
    fun clear() {
        for (raute in rauten) {
            raute?.reset()
        }
        count = 0
    }

    fun reset() {
        clear()
        diffX = 0
    }

    /**
     * Writes the corners of source, a detection in preview space, scaled by scaleX and scaleY and kept
     * inside imageSize, into target, and returns target.
     */
    fun transformRaute(scaleX: Float, scaleY: Float, imageSize: Size, source: Raute, target: Raute): Raute {
        for (i in 0..3) {
            val x = (source.points[i].x * scaleX).toInt().coerceIn(0, maxOf(0, imageSize.width - 1))
            val y = (source.points[i].y * scaleY).toInt().coerceIn(0, maxOf(0, imageSize.height - 1))
            target.points[i].setValue(x, y)
        }
        return target
    }
}
