package de.dalrerex.sdk.dataextraction

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.annotation.Keep

import de.dalrerex.sdk.DalrerexSDK

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

@Keep
object DocumentDataReader {
    /**
     * Ordinals are passed to the native lib, as PDF.ordinal is in PDFRenderer, so reordering the
     * entries changes the value it receives.
     */
    @Keep
    enum class FileType {
        IMAGE,
        PDF,
        HEIC,
        INVALID
    }

    /**
     * Entries are upper case, so callers upper-case the extension before contains. HEIC is kept
     * out of this list because it is re-encoded rather than loaded directly.
     */
    private val imageFileExt = arrayOf<String?>("BMP", "JPEG", "JPG", "PNG", "TIFF", "TIF")


    /**
     * loads a file (image or PDF) into the document data reader.
     * for PDF files, the file will be rendered and the pages are
     * added to the scan stapel lib internally.
     *
     * @param uri uri of the file to load.
     * @param password password of the PDF file if PDF-File is password encrypted
     * @return true if successful, false otherwise.
     */
    @JvmStatic
    @JvmOverloads
    fun loadFile(uri: Uri, password: String? = null): Boolean {
        try {
            val context = DalrerexSDK.context;
            var mimeType = context.contentResolver.getType(uri)
            if (mimeType == null && uri.path != null) {
                // no mime type found for uri. try to determine from filename
                val filePath = uri.path
                // Without a dot, lastIndexOf gives -1, so the whole path becomes the lookup key.
                val extension =
                    uri.path!!.substring(filePath!!.lastIndexOf(".") + 1)
                mimeType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
            }
            if (mimeType == null) {
                return LibHelper.setLastError(
                    LibHelper.enError.DataNotValid.ordinal,
                    "filetype not supported"
                )
            }
            // This is normalized before the extension lookup below, so the extension comes from
            // the standard JPEG mime type.
            if (mimeType.equals("image/jpg", ignoreCase = true)) {
                mimeType = "image/jpeg" // workaround for incorrect mime type "image/jpg"
            }

            val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            if (fileExtension == null) {
                return LibHelper.setLastError(
                    LibHelper.enError.DataNotValid.ordinal,
                    "filetype not supported"
                )
            }
            val type = getFileTypeFromExtension(fileExtension)
            if (type == FileType.IMAGE) {
                val iStream = context.contentResolver.openInputStream(uri)
                    ?: return LibHelper.setLastError(
                        LibHelper.enError.FileIo.ordinal,
                        "error opening image stream"
                    )
                val fileContent = iStream.use { it.readBytes() }
                return LibHelper.libLoad(fileContent, fileExtension)
            } else if (type == FileType.HEIC) {
                // HEIC is decoded and re-encoded as JPEG, so the lib is told "jpg" rather than a
                // HEIC extension.
                val bitmap = getBitmap(context, uri)
                val fileContent = getBytes(bitmap)
                return LibHelper.libLoad(fileContent, "jpg")
            } else if (type == FileType.PDF) {
                val iStream = context.contentResolver.openInputStream(uri)
                    ?: return LibHelper.setLastError(
                        LibHelper.enError.FileIo.ordinal,
                        "error opening pdf stream"
                    )
                val bytes = iStream.use { it.readBytes() }
                // The scan stapel is reset before rendering, since renderFile adds each rendered
                // page to it.
                LibHelper.initScanStapel()
                return PDFRenderer.renderFile(bytes, password)
            } else if (type == FileType.INVALID) {
                return LibHelper.setLastError(
                    LibHelper.enError.DataNotValid.ordinal,
                    "filetype not supported"
                )
            } else {
                return LibHelper.setLastError(LibHelper.enError.DataNotValid.ordinal, "unknown error")
            }
        } catch (e: FileNotFoundException) {
            // Stream failures become a FileIo error and a false-style return instead of
            // propagating to the caller.
            return LibHelper.setLastError(
                LibHelper.enError.FileIo.ordinal,
                "FileNotFoundException for uri: $uri"
            )
        } catch (e: IOException) {
            return LibHelper.setLastError(
                LibHelper.enError.FileIo.ordinal,
                "IOException for uri: $uri"
            )
        }
    }

    /**
     * loads a file (image or PDF) into the document data reader.
     * for PDF files, the file will be rendered and the pages are
     * added to the scan stapel lib internally.
     *
     * @param path file path to the file to load.
     * @param password password of the PDF file if PDF-File is password encrypted
     * @return true if successful, false otherwise.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IOException::class)
    fun loadFile(path: String, password: String? = null): Boolean {
        val type: FileType? = getFileType(path)
        if (type == FileType.IMAGE) {
            return LibHelper.libLoadFile(path)
        } else if (type == FileType.PDF) {
            // Errors from FileInputStream are not caught here. They reach the caller as the
            // declared IOException.
            val iStream = FileInputStream(path)
            val bytes = iStream.use { it.readBytes() }
            LibHelper.initScanStapel()

            return PDFRenderer.renderFile(bytes, password)
        } else if (type == FileType.HEIC) {
            // re-encoded as JPEG, as in the uri variant
            val bitmap = BitmapFactory.decodeFile(path)
                ?: return LibHelper.setLastError(LibHelper.enError.DataNotValid.ordinal, "error decoding heic image")
            return LibHelper.libLoad(getBytes(bitmap), "jpg")
        } else if (type == FileType.INVALID) {
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "filetype not supported"
            )
        } else {
            return LibHelper.setLastError(LibHelper.enError.DataNotValid.ordinal, "unknown error")
        }
    }

    /**
     * loads a file (image or PDF) into the document data reader.
     * for PDF files, the file will be rendered and the pages are
     * added to the scan stapel lib internally.
     *
     * @param bytes byte array containing the file to load.
     * @param fileExtension file extension of the file.
     * @param password password of the PDF file if PDF-File is password encrypted
     * @return true if successful, false otherwise.
     */
    @JvmStatic
    @JvmOverloads
    fun loadFile(bytes: ByteArray, fileExtension: String, password: String? = null): Boolean {
        val type: FileType? = getFileTypeFromExtension(fileExtension)
        if (type == FileType.IMAGE) {
            return LibHelper.libLoad(bytes, fileExtension)
        } else if (type == FileType.PDF) {
            // Reset before rendering, as in the uri variant.
            LibHelper.initScanStapel()
            return PDFRenderer.renderFile(bytes, password)
        } else if (type == FileType.HEIC) {
            // re-encoded as JPEG, as in the uri variant
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: return LibHelper.setLastError(LibHelper.enError.DataNotValid.ordinal, "error decoding heic image")
            return LibHelper.libLoad(getBytes(bitmap), "jpg")
        } else if (type == FileType.INVALID) {
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "filetype not supported"
            )
        } else {
            return LibHelper.setLastError(LibHelper.enError.DataNotValid.ordinal, "unknown error")
        }
    }

    /**
     * analyze the loaded document for document data.
     *
     * @return the document data as string, empty if none is available.
     */
    @JvmStatic
    fun analyze(): String {
        val result = LibHelper.analyze()
        // A null from the lib is mapped to an empty string, so callers never get null from
        // analyze.
        return result ?: ""
    }

    @Keep
    @JvmStatic
    fun init(): Unit {
        WorkerOCR.init()
    }

    @JvmStatic
    fun setAnalyzeConfiguration(analyzeConfiguration: AnalyzeConfiguration): Boolean {
        return LibHelper.analyzeConfig(analyzeConfiguration.`getFlags_pVg5ArA$Dalrerex_SDK_DataExtraction_release`(), analyzeConfiguration.`getOwnIBAN$Dalrerex_SDK_DataExtraction_release`())
    }

    /**
     * get plain text from last loaded document.
     *
     * @param nPage page to get text from. -1 to get text of all pages
     * @return the document text.
     */
    @JvmStatic
    @JvmOverloads
    fun getText(nPage: Int = -1): String? {
        // -1 selects all pages. The result may be null.
        return LibHelper.fulltextGetText(nPage)
    }

    private fun getBitmap(
        context: Context,
        uri: Uri
    ): Bitmap {
        // ImageDecoder needs API 28. Older devices use the MediaStore call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cr = context.contentResolver
            val source = ImageDecoder.createSource(cr, uri)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
    }

    private fun getBytes(bitmap: Bitmap): ByteArray {
        val jpegData = ByteArrayOutputStream()
        // Quality 100 keeps the re-encoding loss low. The bitmap is recycled right after, so
        // callers must not touch it once this returns.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegData)
        bitmap.recycle()
        val fileContent = jpegData.toByteArray()
        jpegData.close()
        return fileContent
    }

    private fun getFileType(path: String): FileType {
        val extension = File(path).extension.uppercase()
        if (imageFileExt.contains(extension)) return FileType.IMAGE
        if (extension == "HEIC") return FileType.HEIC
        if (extension == "PDF") return FileType.PDF
        return FileType.INVALID
    }

    private fun getFileTypeFromExtension(fileExtension: String): FileType {
        // Blank input is rejected here, so upperCased always has at least one char when the scan
        // starts.
        if (fileExtension.isBlank()) return FileType.INVALID

        val upperCased = fileExtension.uppercase()
        var startIndex = 0
        var endIndex = upperCased.length - 1
        var hasText = false
        var currentChar = '\u0000'

        // strip leading and trailing dots and all chars sorting below '.'
        while (startIndex <= endIndex) {
            // Until the first kept char is found, the scan walks forward from the start. After
            // that it walks back from the end.
            currentChar = if (!hasText) upperCased.get(startIndex) else upperCased.get(endIndex)
            val isStripped = currentChar <= '.'
            if (!hasText) {
                if (!isStripped) {
                    hasText = true
                } else {
                    startIndex++
                }
            } else {
                if (!isStripped) {
                    break
                }
                endIndex--
            }
        }

        // With " .pdf." the leading space and dot and the trailing dot are dropped, giving "PDF".
        // Input made only of such chars, as "..", leaves an empty range and yields INVALID.
        val extension = upperCased.subSequence(startIndex, endIndex + 1).toString()
        if (imageFileExt.contains(extension)) return FileType.IMAGE
        if (extension == "HEIC") return FileType.HEIC
        if (extension == "PDF") return FileType.PDF
        return FileType.INVALID
    }
}
