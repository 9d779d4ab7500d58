package de.dalrerex.sdk.dataextraction

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.annotation.Keep

import de.dalrerex.sdk.DalrerexSDK
import de.dalrerex.sdk.dataextraction.pdfium.PdfPasswordException
import de.dalrerex.sdk.dataextraction.pdfium.PdfiumCore

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * This class provides functionality for rendering PDF files into image representations.
 */
@Keep
internal object PDFRenderer {

    /**
     * This is built when the object is first used, so DalrerexSDK.context must already be set
     * before any PDF is rendered.
     */
    private val mPdfiumCore = PdfiumCore(DalrerexSDK.context)

    private fun saveBitmap(
        context: Context,
        bmp: Bitmap,
        format: Bitmap.CompressFormat,
        mimeType: String?,
        displayName: String
    ): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }

        val resolver = context.contentResolver
        var uri: Uri? = null

        try {
            uri =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("Failed to create new MediaStore record.")

            resolver.openOutputStream(uri)?.use {
                if (!bmp.compress(format, 95, it))
                    throw IOException("Failed to save bitmap.")
            } ?: throw IOException("Failed to open output stream.")

            return uri

        } catch (e: IOException) {

            // On failure, the MediaStore record created above is deleted before the exception is
            // rethrown.
            uri?.let { orphanUri ->
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(orphanUri, null, null)
            }

            throw e
        }
    }

    /**
     * renders a PDF file into image scans.
     * The rendered images are passed to the OCR worker.
     *
     * @param bytes the PDF file as byte array.
     * @param password password of the PDF file if PDF-File is password encrypted
     * @return true if successful, false otherwise.
     */
    fun renderFile(bytes: ByteArray, password: String? = null) : Boolean {
        try {
            val pdfDocument = mPdfiumCore.newDocument(bytes, password)
            val nCount = pdfDocument.getPageCount()
            for (i in 0..nCount - 1) {
                try {
                    val page = pdfDocument.openPage(i)
                    val size = mPdfiumCore.getPageSize(pdfDocument, i)
                    // The page size is scaled to the import size. With ARGB_8888 each pixel takes
                    // 4 bytes, so 2480 x 3508 needs about 34.8 MB.
                    val scaledResult =
                        ImportHelper.INSTANCE.scaleSizeToImportSize(
                            size.width,
                            size.height
                        )
                    // ARGB_8888 - best quality, high memory usage, higher possibility of OutOfMemoryError
                    // RGB_565 - little worse quality, twice less memory usage
                    val bitmap = Bitmap.createBitmap(
                        scaledResult.width,
                        scaledResult.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    // The white fill comes first because a PDF page may leave areas transparent
                    // and JPEG has no alpha.
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    page.renderPageBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)

                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    val jpegBytes = baos.toByteArray()

                    // OCR items use 1-based page numbers.
                    val nPageNumber = i + 1
                    WorkerOCR.addItem(WorkerOCRItem(nPageNumber, jpegBytes), true)

                    baos.close()
                    bitmap.recycle()
                    page.close()
                } catch (_: OutOfMemoryError) {
                    // A failing page is logged and skipped so the remaining pages still render.
                    // nCount is still passed on as the page count.
                    Logger.error("PDFRenderer renderFile renderPage " +i + " failed due to OutOfMemoryError");
                } catch (e: Exception) {
                    Logger.error("PDFRenderer renderFile renderPage " +i + " failed due to Exception: " + e.message);
                }
            }

            // wait until the OCR worker has processed all pages
            while (!WorkerOCR.finished() && WorkerOCR.mIsRunning)
                // The calling thread is blocked for the whole wait.
                Thread.sleep(100) // 0.1 s

            val fileUri =
                Uri.fromFile(File(DalrerexSDK.context.cacheDir, "TempPDF.pdf"))
            // "wt" truncates, so the fixed temp file is overwritten on every call.
            val fos = DalrerexSDK.context.contentResolver.openOutputStream(fileUri, "wt")
            fos?.use { it.write(bytes) }

            pdfDocument.close()

            val path = fileUri.path!!;
            // load the temporary pdf file into the lib
            return LibHelper.libLoadDocFile(path, DocumentDataReader.FileType.PDF.ordinal, nCount)
        } catch (e: PdfPasswordException) {
            // A password error is thrown to the caller as SecurityException instead of returning
            // false. The message tells a missing password apart from a wrong one.
            throw SecurityException(if (password == null || password.isBlank()) "Password is empty. Please provide a valid password." else "The entered password is invalid.")
        } catch (e: IOException) {
            return Logger.error("PDFRenderer renderFile IOException: " + e.message);
        } catch (e: Exception) {
            return Logger.error("PDFRenderer renderFile Exception: " + e.message);
        }
    }
}
