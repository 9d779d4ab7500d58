/*
 * Feeds image bytes to fragment.loadAndProcessImage from one of two places: the files in
 * sourceImages when the source is neither gallery mode and no URIs are queued, or else the queued
 * content URIs. Each call that returns false adds one to errorCount. That count is then passed to
 * importImagesOnDemand along with the size of the list that was walked.
 */
package de.dalrerex.sdk.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import de.dalrerex.sdk.Document
import java.io.ByteArrayOutputStream

suspend fun importImagesCoroutine(
    fragment: FragmentEditImage
) {
    var errorCount = 0
    // Example: source GALLERY with an empty URI list still takes the else branch, whose loop runs
    // zero times and reports 0 and 0.
    if (ActivityDalrerex.documentScannerConfiguration.source != Source.GALLERY
        && ActivityDalrerex.documentScannerConfiguration.source != Source.GALLERY_MULTIPLE
        && ActivityDalrerex.importedImageUris.isEmpty()
    ) {
        ActivityDalrerex.documentScannerConfiguration.sourceImages.forEach { source ->
            val extension = source.extension.uppercase()
            if (extension == "HEIC") {
                // HEIC files are decoded and re-encoded as JPEG at quality 100 before loading.
                // BitmapFactory.decodeFile gives null for a file it cannot decode, and that null
                // then goes to loadAndProcessImage.
                val bitmap = BitmapFactory.decodeFile(source.absolutePath)
                val data: ByteArray? =
                    if (bitmap != null) {
                        val stream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        bitmap.recycle()
                        val data = stream.toByteArray()
                        stream.close()
                        data
                    } else {
                        null
                    }
                if (!fragment.loadAndProcessImage(data)) {
                    errorCount++
                }

                bitmap?.recycle()
            } else {
                val data = source.readBytes()
                if (!fragment.loadAndProcessImage(data)) {
                    errorCount++
                }
            }
        }
        fragment.importImagesOnDemand(
            countImagesProcessed = errorCount,
            countImagesRequested = ActivityDalrerex.documentScannerConfiguration.sourceImages.size
        )
    } else {
        // Moves to the current page first, only when the document already has pages.
        if (Document.pageCount() > 0) {
            LibHelper.imageGoToPage(LibHelper.imageNAktPage(), true)
        }
        val iterator = ActivityDalrerex.importedImageUris.iterator()
        while (iterator.hasNext()) {
            val result = iterator.next()
            // A fragment without an activity yields null bytes, which still go to
            // loadAndProcessImage; use closes the stream after reading.
            val inputStream = fragment.activity?.contentResolver?.openInputStream(result)
            val bytes = inputStream?.use { it.readBytes() }
            if (!fragment.loadAndProcessImage(bytes)) {
                errorCount++
            }
        }
        fragment.importImagesOnDemand(
            countImagesProcessed = errorCount,
            countImagesRequested = ActivityDalrerex.importedImageUris.size
        )
    }
}
