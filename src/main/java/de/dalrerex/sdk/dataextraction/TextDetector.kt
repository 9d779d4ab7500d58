/*
 * Runs ML Kit Latin text recognition on page images and passes each recognized word, with its
 * pixel bounding box, to LibHelper. The readPage overloads create a shared recognizer on first use
 * and block until recognition ends. They then open a LibHelper page sized to the image, add the
 * words and write that frame's OCR file. readPageArea reads an image file with a second recognizer
 * and only adds words. Each public entry catches exceptions and returns Logger.error's result.
 */
package de.dalrerex.sdk.dataextraction

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.annotation.Keep

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.text.TextRecognition

import de.dalrerex.sdk.DalrerexSDK

import java.io.File
import java.util.Collections

import com.google.mlkit.vision.common.InputImage

import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer

import com.google.mlkit.vision.text.latin.TextRecognizerOptions

@Keep
object TextDetector {

    /**
     * Recognizer for both readPage overloads, created once by initOnDemand and then reused.
     */
    private var mTextRecognizer: TextRecognizer? = null
    /**
     * Separate recognizer used only by readPageArea, created the same way by
     * initAreaReaderOnDemand.
     */
    private var mTextRecognizerArea: TextRecognizer? = null

    /**
     * Walks blocks, then lines, then elements, so words reach LibHelper in recognition order. An
     * element with null text is added as an empty string. Returns true whenever it gets to the
     * end.
     */
    private fun addFulltextWords(result: Text): Boolean {
        for (block in Collections.unmodifiableList(result.textBlocks)) {   // Collections.unmodifiableList:"The returned list is a view of the specified list. Any attempts to modify the returned list, whether direct or via iterators, result in an UnsupportedOperationException."

            /*
            This block contains a single block of recognized text. A block may consist of multiple lines.
             */
            for (line in synchronized(block) { block.lines }) {

                for (element in line.elements) {
                    var text: String = element.text ?: ""

                    // A null element.boundingBox makes the !! throw. The public readers catch that and
                    // return Logger.error's result.
                    LibHelper.fulltextAddWord(
                        text,
                        element.boundingBox!!.left,
                        element.boundingBox!!.top,
                        element.boundingBox!!.right,
                        element.boundingBox!!.bottom
                    )
                }
            }
        }
        return true
    }

    /**
     * Runs open page, add words and write OCR file in that order, stopping at the first false. A
     * page that fails to open gets no words and no file.
     */
    private fun addTextToLib(
        result: Text,
        frameNumber: Int,
        width: Int,
        height: Int
    ): Boolean {

        if (!LibHelper.fulltextOpenPage(frameNumber, width, height)) {
            return false
        }

        if (!addFulltextWords(result)) {
            return false
        }

        if (!LibHelper.fulltextWriteOCRFile(frameNumber)) {
            return false
        } else {
            return true
        }
    }


    /**
     * Tasks.await blocks this thread until recognition finishes, and it throws when called on the
     * main thread; the public callers catch that. The recycle runs after both success and failure,
     * but it is skipped if an exception escapes first.
     */
    private fun readPageInternal(frameNumber: Int, bitmap: Bitmap, recycleBitmap: Boolean = false): Boolean {

        val recognizer = mTextRecognizer!!

        // Rotation 0 reads the bitmap as it is stored.
        val inputImage = InputImage.fromBitmap(bitmap, 0)
        val task = recognizer.process(inputImage)
        Tasks.await(task)

        val ret = if (task!!.isSuccessful) {

            addTextToLib(task.result!!, frameNumber, bitmap.width, bitmap.height)

        } else {
            Logger.error("TextDetector readPage process not successful Exception: " + task.exception)
        }

        if (recycleBitmap) {
            bitmap.recycle();
        }

        return ret
    }

    /**
     * Passes recycleBitmap as false, so the caller's bitmap stays usable after the call.
     */
    @Keep
    public fun readPage(frameNumber: Int, bitmap: Bitmap): Boolean {

        return try {

            if (!initOnDemand()) {
                return Logger.error("TextDetector readPage Bitmap initOnDemand() failed")
            }

            readPageInternal(frameNumber, bitmap, false)

        } catch (e: Exception) {

            Logger.error("TextDetector readPage Bitmap Exception: " + e.message)
        }
    }

    @Keep
    public fun readPage(frameNumber: Int, bytes: ByteArray): Boolean {

        return try {

            if (!initOnDemand()) {
                return Logger.error("TextDetector readPage ByteArray initOnDemand() failed")
            }

            LibHelper.setCallbackReadOCRAusschnitt(this);


            // decodeByteArray gives null for bytes it cannot decode, and that null then fails
            // during recognition, so the catch below returns Logger.error's result.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

            // True because this bitmap was decoded here, so this call owns it and recycles it once
            // recognition is done.
            readPageInternal(frameNumber, bitmap, true)

        } catch (e: Exception) {

            return Logger.error("TextDetector readPage ByteArray Exception: " + e.message)
        }
    }

    private fun initAreaReaderOnDemand(): Boolean {

        if (mTextRecognizerArea == null) {
            mTextRecognizerArea = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        }

        return (mTextRecognizerArea != null)
    }

    private fun initOnDemand(): Boolean {

        if (mTextRecognizer == null) {
            mTextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        }

        return (mTextRecognizer != null)
    }

    /**
     * Unlike readPage, this adds words only, without opening a page or writing an OCR file.
     */
    @Keep
    public fun readPageArea(filePath: String): Boolean {

        return try {

            if (!initAreaReaderOnDemand()) {
                return Logger.error("TextDetector readPageArea() initAreaReaderOnDemand() failed")
            }

            val recognizer = mTextRecognizerArea!!
            val uri = Uri.fromFile(File(filePath))
            // ML Kit needs a Context to open the file Uri, and DalrerexSDK.context supplies it.
            val inputImage = InputImage.fromFilePath(DalrerexSDK.context, uri)

            val task = recognizer.process(inputImage)

            Tasks.await(task)

            val ret = if (task!!.isSuccessful) {
                addFulltextWords(task.result!!)
            } else {
                Logger.error("TextDetector readPageArea process not successful Exception: " + task.exception)
            }

            ret

        } catch (e: Exception) {

            return Logger.error("TextDetector readPageArea Exception: " + e.message)
        }
    }
}
