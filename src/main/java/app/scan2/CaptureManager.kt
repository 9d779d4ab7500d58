/*
 * Keeps the shared state of one document capture in a single object: the decoded page bitmap, the
 * detected quadrilaterals (Raute) and the scale factors between preview, image and screen
 * coordinates. Detection results from LibHelper land in lastRaute, and addRaute pushes a copy into
 * rauteHistory. Once the history is full, checkRectangle compares its oldest and newest entries to
 * move captureStatus toward AUSLOESEN. Cutting maps a chosen quadrilateral back to image
 * coordinates and passes its four corners to LibHelper.imageCut. previewSize and imageSize must be
 * set by calcClipping, recalcClipping or setImageSize before the raute scale factors mean
 * anything.
 */
package app.scan2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.util.Size
import app.history.RauteHistory
import app.ui.Raute
import de.dalrerex.sdk.ui.DeviceConfig
import de.dalrerex.sdk.ui.ImageManager.CaptureStatus
import de.dalrerex.sdk.ui.ImageManager.ClipingCalcStatus
import de.dalrerex.sdk.ui.ImageManager.EnFilter
import de.dalrerex.sdk.ui.ImageManager.RectangleStatus
import de.dalrerex.sdk.ui.LibHelper
import de.dalrerex.sdk.ui.Logger
import java.nio.ByteBuffer
import kotlin.math.abs

/**
 * Every field is process-wide state, so all callers share one bitmap, one history and one status.
 */
object CaptureManager {

    // Scaling im Verhältnis zum Gesamtbild
    var pointScaleX = 1.0f
    var pointScaleY = 1.0f

    /**
     * Used by loadPage as the requested size whenever its imageSize argument is 0.
     */
    var captureWidth = 0
    var captureHeight = 0


    /**
     * Decodes the current library image as JPEG into pageBitmap and tries to reuse the old
     * bitmap's memory. A non-zero prozOK also draws a border. imageSize 0 requests captureWidth x
     * captureHeight, and any other value requests a square of that side. It updates imageSize and
     * imageScaleX/Y and returns null after a failed decode or any exception.
     */
    fun loadPage(prozOK: Int, imageSize: Int): Bitmap? {
        var pageBMP: Bitmap? = pageBitmap
        try {
            // A recycled bitmap cannot be offered as inBitmap, so a 1x1 placeholder replaces it.
            // If that placeholder cannot hold the image, the decode throws
            // IllegalArgumentException and the fallback below decodes into new memory.
            if (pageBMP != null && pageBMP.isRecycled) {
                pageBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
            val recWidth = if (imageSize == 0) captureWidth else imageSize
            val recHeight = if (imageSize == 0) captureHeight else imageSize

            // das aktuelle Bild als JPG laden (Bilddaten, Breite, Höhe)
            val imageByte = LibHelper.imageAktImageJPG(recWidth, recHeight) as Array<Any>
            val byteArray = imageByte[0] as ByteArray

            val options = BitmapFactory.Options().apply {
                // Versuch, den Speicher der alten Bitmap wiederzuverwenden
                this.inBitmap = pageBitmap
                // veränderbar, wenn ein Rahmen gezeichnet wird
                this.inMutable = prozOK != 0
            }

            try {
                // Dekodieren mit den Optionen
                pageBitmap = BitmapFactory.decodeByteArray(
                    byteArray,
                    0,
                    byteArray.size,
                    options
                )
            } catch (e: IllegalArgumentException) {
                // Reuse failed, so the old bitmap is released and the image is decoded into new
                // memory. If this also fails, pageBitmap stays null and only the error is logged.
                try {
                    pageBitmap?.recycle()
                    pageBitmap = null

                    options.inBitmap = null
                    pageBitmap = BitmapFactory.decodeByteArray(
                        byteArray,
                        0,
                        byteArray.size,
                        options
                    )
                }
                catch(e: java.lang.Exception) {
                    Logger.error("ImageManager aktImagePage decodeByteArray failed within IllegalArgumentException: " + e)
                }
            }
            pageBMP = pageBitmap ?: null
            if (pageBMP == null) {
                Logger.error("ImageManager aktImagePage pageBMP is null")
                return null
            }
            // Drawing on the canvas needs a mutable bitmap, which is why inMutable is tied to the
            // same prozOK test.
            if(prozOK!=0)rahmenZeichnen(pageBMP)

            // Reported image dimensions: scale is decoded size over reported size, e.g. a 1000 px
            // wide bitmap for a reported 2000 gives imageScaleX 0.5. A zero dimension leaves both
            // scales at 1.
            val mW = imageByte[1] as Int
            val mH = imageByte[2] as Int

            val bmpWidth = pageBMP.width
            val bmpHeight = pageBMP.height
            imageScaleX = 1f
            imageScaleY = 1f
            // The parameter imageSize shadows the property, so the property needs this.
            this.imageSize = Size(bmpWidth, bmpHeight)
           if (mW != 0 && mH != 0) {
               imageScaleX = bmpWidth.toFloat() / mW
               imageScaleY = bmpHeight.toFloat() / mH
            }
        } catch (e: Exception) {
            Logger.error("ImageManager aktImagePage exception: " + e)
            pageBMP = null
        }
        return pageBMP
    }

    // schwarzen Rahmen um das Bild zeichnen
    private fun rahmenZeichnen(bmp: Bitmap) {
        // Lines run along the last pixel row and column (width-1, height-1). The 2 px stroke is
        // centred on them, so half of it falls outside the bitmap at each edge.
        val canvas = Canvas(bmp)
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.color = Color.BLACK
        paint.strokeWidth = 2.0f
        val bottom = (bmp.height - 1).toFloat()
        val right = (bmp.width - 1).toFloat()
        canvas.drawLine(0.0f, 0.0f, 0.0f, bottom, paint)
        canvas.drawLine(0.0f, bottom, right, bottom, paint)
        canvas.drawLine(right, bottom, right, 0.0f, paint)
        canvas.drawLine(right, 0.0f, 0.0f, 0.0f, paint)
    }

    var pageBitmap: Bitmap? = null

    /**
     * Scales a corner of lastRaute by the factors set in setScale and truncates it to whole
     * pixels.
     */
    fun getPreviewPoint(index: Int): Point {
        return Point((lastRaute.points[index].x * pointScaleX).toInt(), (lastRaute.points[index].y * pointScaleY).toInt())
    }

    // Offsets der Vorschau-Bitmap
    var offsetX = 0
    var offsetY = 0
    // Skalierung der Vorschau
    var previewScaleX = 1.0f
    var previewScaleY = 1.0f
    var imageScaleX = 1f
    var imageScaleY = 1f
    var rauteScaleX = 1f
    var rauteScaleY = 1f
    var previewSize = Size(312,416)
    var imageSize = Size(0,0)
    /**
     * Skalierung berechnen
     *
     * @param si              Bitmap
     * @param newBackSiteSize Größe Zeichenbereich
     */
    @JvmStatic
    fun setScale(si: Size, newBackSiteSize: Size) {
        // Drawing-area height is divided by source width and vice versa. For example, si 480x640
        // and area 600x800 give pointScaleY 800/480 ≈ 1.667 and pointScaleX 600/640 = 0.9375.
        pointScaleY = newBackSiteSize.height.toFloat() / si.width.toFloat()
        pointScaleX = newBackSiteSize.width.toFloat() / si.height.toFloat()
    }


    /**
     * Reads the current image size and picks a landscape 416x312 preview only when width exceeds
     * height, so square images get the portrait size. It then resets lastRaute, lets the library
     * fill its four corners and returns the library's result.
     */
    fun calcClipping(): Boolean {
        val sysiz = LibHelper.getSizeAktImage()
        val si = Size(sysiz[0],sysiz[1])

        previewSize = if (si.width > si.height) {
            Size(416,312)
        } else {
            Size(312,416)
        }
        // Must follow the previewSize assignment, because setImageSize divides by previewSize.
        setImageSize(si.width,si.height)
        lastRaute.reset()
        val r = lastRaute
        return LibHelper.imageCalcCliping(r.points[0], r.points[1], r.points[2], r.points[3])
    }

    var lastRaute = Raute()
    var trackedRaute = Raute()

    /**
     * Detects corners into a fresh Raute. lastRaute takes it only while captureStatus is before
     * TAKE_PICTURE, so after capture later frames no longer move it. The library result is
     * returned either way.
     */
    fun loadAndCalcClipingColor(bufferData: ByteBuffer, picWidth: Int, picHeight: Int, left: Int, top: Int, width: Int, height: Int): Boolean {
        val raute = Raute()
        val retVal: Boolean = LibHelper.imageLoadAndCalcClipingColor(
            bufferData,
            picWidth,
            picHeight,
            raute.points[0],
            raute.points[1],
            raute.points[2],
            raute.points[3],
            true,
            left, top, width, height
        )
        if (captureStatus.ordinal < CaptureStatus.TAKE_PICTURE.ordinal) lastRaute = Raute(raute)
        return retVal
    }

    fun cutPoints(points: List<PointF>): Boolean {
        // Converts screen points to preview-bitmap coordinates by removing the offset and dividing
        // by the preview scale. For example, x 130 with offsetX 10 and previewScaleX 2 gives 60.
        // The list must hold at least four points.
        val p0 = Point(((points[0].x - offsetX) / previewScaleX).toInt(), ((points[0].y - offsetY) / previewScaleY).toInt())
        val p1 = Point(((points[1].x - offsetX) / previewScaleX).toInt(), ((points[1].y - offsetY) / previewScaleY).toInt())
        val p2 = Point(((points[2].x - offsetX) / previewScaleX).toInt(), ((points[2].y - offsetY) / previewScaleY).toInt())
        val p3 = Point(((points[3].x - offsetX) / previewScaleX).toInt(), ((points[3].y - offsetY) / previewScaleY).toInt())
        return LibHelper.imageCut(p0.x, p0.y, p1.x, p1.y, p2.x, p2.y, p3.x, p3.y)
    }
    // Kopien der gemerkten Rauten; der Verlauf wird danach geleert
    val historyRauten: Array<Raute>
        get() {
            // Reads indices 0 to 4, so the history array must have five slots. Read the property
            // once and keep the array, because the read clears rauteHistory.
            val r = rauteHistory
            val rauten = r.rauten as Array<Raute>
            val result = arrayOf(Raute(rauten[0]), Raute(rauten[1]), Raute(rauten[2]), Raute(rauten[3]), Raute(rauten[4]))
            rauteHistory.clear()
            return result
        }
    /**
     * Uses the newest non-empty preview raute, checking index 4 first, then 3, 2, 1 and 0.
     * transformRaute maps it into image coordinates with rauteScaleX/Y and imageSize. When all
     * five are empty, trackedRaute is reset in place and the cut runs on its reset corners.
     */
    fun cutRaute(previewRauten: Array<Raute>): Boolean {
        var rote = trackedRaute
        if (previewRauten[4].isEmpty()) {
            if (!previewRauten[3].isEmpty()) {
                rote = rauteHistory.transformRaute(rauteScaleX, rauteScaleY, imageSize, previewRauten[3], rote)
            } else if (!previewRauten[2].isEmpty()) {
                rote = rauteHistory.transformRaute(rauteScaleX, rauteScaleY, imageSize, previewRauten[2], rote)
            } else if (!previewRauten[1].isEmpty()) {
                rote = rauteHistory.transformRaute(rauteScaleX, rauteScaleY, imageSize, previewRauten[1], rote)
            } else if (previewRauten[0].isEmpty()) {
                rote.reset()
            } else {
                rote = rauteHistory.transformRaute(rauteScaleX, rauteScaleY, imageSize, previewRauten[0], rote)
            }
        } else rote = rauteHistory.transformRaute(rauteScaleX, rauteScaleY, imageSize, previewRauten[4], rote)
        trackedRaute = rote
        return LibHelper.imageCut(
            trackedRaute.points[0].x,
            trackedRaute.points[0].y,
            trackedRaute.points[1].x,
            trackedRaute.points[1].y,
            trackedRaute.points[2].x,
            trackedRaute.points[2].y,
            trackedRaute.points[3].x,
            trackedRaute.points[3].y
        )
    }

    /**
     * Maps a lastRaute corner from preview to screen: it scales up to image size, then applies
     * previewScale and the offset. For example, image width 1248, preview width 312 and x 100 give
     * 400, and with previewScaleX 0.5 and offsetX 20 the result is 220.
     */
    fun getPreviewPointF(index: Int): PointF {
        val p = PointF(
            ((imageSize.width * lastRaute.points[index].x / previewSize.width) * previewScaleX + offsetX),
            ((imageSize.height * lastRaute.points[index].y / previewSize.height) * previewScaleY + offsetY)
        )
        return p
    }

    /**
     * Resets imageScale to 1 and derives rauteScale as image size over preview size. For example,
     * a 1248x1664 image with a 312x416 preview gives 4.0 on both axes.
     */
    fun setImageSize(width: Int, height: Int) {
        imageScaleX = 1f
        imageScaleY = 1f
        imageSize = Size(width,height)
        rauteScaleX = imageSize.width.toFloat() / previewSize.width.toFloat()
        rauteScaleY = imageSize.height.toFloat() / previewSize.height.toFloat()
    }

    val rauteHistory: RauteHistory = RauteHistory()

    @JvmStatic
    fun isCaptured(): Boolean {
        // Relies on enum declaration order: every status at or after TAKE_PICTURE counts as
        // captured.
        return captureStatus.ordinal >= CaptureStatus.TAKE_PICTURE.ordinal
    }

    /**
     * Starts as UNGUELTIG; addRaute overwrites it after each stored frame.
     */
    var captureStatus: CaptureStatus = CaptureStatus.UNGUELTIG

    var illustrationFilter: Int = EnFilter.ILLUSTRATION.ordinal
    var clipingStatus: ClipingCalcStatus = ClipingCalcStatus.WAITING
    var rectangleStatus: RectangleStatus = RectangleStatus.RESET

    /**
     * aktuellen Rahmen im Verlauf merken
     */
    fun addRaute() {
        // While count is below 5, the copy fills the next slot and the status stays ZEICHNEN. Once
        // full, entries shift left, the oldest is dropped, the newest goes into slot 4, and
        // checkRectangle decides the status. Any exception, such as a failing cast, is logged and
        // falls back to ZEICHNEN.
        val ra = lastRaute
        val r = rauteHistory
        val cS: CaptureStatus = try {
            val rauten = r.rauten as Array<Raute>
            if (r.count >= 5) {
                rauten[0] = rauten[1]
                rauten[1] = rauten[2]
                rauten[2] = rauten[3]
                rauten[3] = rauten[4]
                rauten[4] = Raute(ra)
                checkRectangle(rauten)
            } else {
                rauten[r.count] = Raute(ra)
                r.count++
                CaptureStatus.ZEICHNEN
            }
        } catch (e: Exception) {
            Logger.error("AufnahmeAktPara.AufnahmeStatus addRaute() Exception: " + e)
            CaptureStatus.ZEICHNEN
        }
        captureStatus = cS
    }

    /**
     * Any empty entry gives ZEICHNEN. Only the oldest (r[0]) and newest (r[4]) entries are
     * compared, corner by corner.
     */
    private fun checkRectangle(r: Array<Raute>): CaptureStatus {
        for (raute in r) {
            if (raute.isEmpty()) return CaptureStatus.ZEICHNEN
        }
        val c = rauteHistory
        for (p in 0..3) {
            c.diffX = abs(r[0].points[p].x - r[4].points[p].x)
            val diffY = abs(r[0].points[p].y - r[4].points[p].y)
            // A gap above 15 on either axis counts as movement; for example, x 100 against 115
            // passes, while 116 sets WACKELT. diffX is left on the history object as a side
            // effect.
            if ((c.diffX > 15) || (diffY > 15)) {
                rectangleStatus = if (rectangleStatus === RectangleStatus.WACKELT) RectangleStatus.WACKELT else RectangleStatus.WACKELT
                return CaptureStatus.ZEICHNEN
            }
        }
        // The first check inside tolerance only sets PASST. A following stable check returns
        // AUSLOESEN, and only when DeviceConfig.bAutomatischAusloesen is set.
        if (rectangleStatus != RectangleStatus.PASST) {
            rectangleStatus = RectangleStatus.PASST
            return CaptureStatus.ZEICHNEN
        }
        return if (DeviceConfig.bAutomatischAusloesen) CaptureStatus.AUSLOESEN
        else CaptureStatus.ZEICHNEN
    }

    /**
     * Same size and preview setup as calcClipping, but it resets and fills trackedRaute, discards
     * the library result and holds the CaptureManager lock while running.
     */
    @Synchronized
    fun recalcClipping() {
        val sysiz = LibHelper.getSizeAktImage()
        val si = Size(sysiz[0],sysiz[1])
        previewSize = if (si.width > si.height) {
            Size(416,312)
        } else {
            Size(312,416)
        }
        setImageSize(si.width,si.height)
        trackedRaute.reset()
        val r = trackedRaute
        LibHelper.imageCalcCliping(r.points[0], r.points[1], r.points[2], r.points[3])
    }

}
