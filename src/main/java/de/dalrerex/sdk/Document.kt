/*
 * Wraps a native document library, reached through LibHelper, in static entry points that load a
 * first page from a content Uri, a file path or raw bytes, append further pages, read page images
 * back and write a page or a PDF to disk. Every loader classifies its input by extension into
 * FileType. BMP, JPEG, PNG and TIFF data go to the library unchanged, while HEIC is decoded to a
 * Bitmap and re-encoded as JPEG first. PDF and unrecognised types are rejected by recording an
 * error through LibHelper.setLastError and returning its result.
 */
package de.dalrerex.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale

@Keep
@Suppress("unused")
object Document {

    /**
     * The classification every loader and adder branches on; INVALID covers blank, missing and
     * unrecognised extensions.
     */
    @Keep
    enum class FileType {
        IMAGE,
        PDF,
        HEIC,
        INVALID
    }

    /**
     * Only the ordinal reaches LibHelper in writePDF, so declaration order is the contract:
     * FIT_TO_PAGES sends 0 and A4 sends 1, and reordering or inserting entries changes what the
     * library receives.
     */
    @Keep
    enum class PDFPageFormat {
        FIT_TO_PAGES,
        A4,
        A4_LANDSCAPE,
        A5,
        A5_LANDSCAPE,
        LETTER,
        LETTER_LANDSCAPE,
        LEGAL,
        LEGAL_LANDSCAPE,
    }

    /**
     * Sent as its ordinal by getImage and getImageBytes: ORIGINAL is 0, CUT_FILTER 1, CUT_ONLY 2.
     */
    @Keep
    enum class PageSourceType {
        ORIGINAL,
        CUT_FILTER,
        CUT_ONLY,
    }

    /**
     * Entries are uppercase because both classifiers uppercase the extension before this lookup,
     * so "jpg" matches "JPG"; HEIC and PDF are tested separately.
     */
    private val imageFileExt = arrayOf("BMP", "JPEG", "JPG", "PNG", "TIFF", "TIF")

    /**
     * Splits file into its parent directory and name for LibHelper. file.parent!! throws
     * NullPointerException for a bare name such as File("out.pdf"). A null or empty path from
     * LibHelper becomes null; otherwise the returned path is wrapped, not the File passed in.
     */
    @JvmStatic
    @JvmOverloads
    fun writePDF(
        file: File,
        autoClose: Boolean = true,
        pageFormat: PDFPageFormat = PDFPageFormat.FIT_TO_PAGES,
        pageSource: Int = 0
    ): File? {
        val s = LibHelper.writePDF(file.parent!!, file.name, autoClose, pageFormat.ordinal, pageSource) ?: return null
        if (s.isEmpty())
            return null
        return File(s)
    }

    /**
     * Resolves a MIME type from the ContentResolver, falling back to the extension in the Uri
     * path. It then maps the type back to an extension so classification uses the same extension
     * rules as the path and byte overloads.
     */
    @JvmStatic
    @JvmOverloads
    fun loadFile(uri: Uri, password: String? = null): Boolean {
        try {
            val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
            var mimeType: String? = DalrerexSDK.context.contentResolver.getType(uri)
            if (mimeType == null && uri.path != null) {
                // With no dot, lastIndexOf gives -1 and substring(0) keeps the whole path, which
                // is then looked up as the extension.
                var extension: String = uri.path.let { it!!.substring(it.lastIndexOf(".") + 1) }
                extension = extension.lowercase(Locale.ROOT)
                mimeType = mimeTypeMap.getMimeTypeFromExtension(extension)
            }
            if (mimeType == null)
                return LibHelper.setLastError(
                    LibHelper.enError.DataNotValid.ordinal,
                    "filetype not supported"
                )
            var mimeTypeFinal: String = mimeType
            // Normalised so the reverse lookup below receives the standard JPEG MIME type.
            if (mimeTypeFinal.equals("image/jpg", ignoreCase = true))
                mimeTypeFinal = "image/jpeg"
            var buffer: ByteArray
            val ext = mimeTypeMap.getExtensionFromMimeType(mimeTypeFinal)
                ?: return LibHelper.setLastError(
                    LibHelper.enError.DataNotValid.ordinal,
                    "filetype not supported"
                )
            val fileType: FileType = getFileTypeFromExtension(ext)
            if (fileType == FileType.IMAGE) {
                val stream = DalrerexSDK.context.contentResolver.openInputStream(uri)
                    ?: return LibHelper.setLastError(
                        LibHelper.enError.FileIo.ordinal,
                        "error opening image stream"
                    )
                // use closes the stream even if reading throws; the whole file is held in memory
                // before libLoad.
                buffer = stream.use { it.readBytes() }
                return LibHelper.libLoad(buffer, ext)
            }
            if (fileType == FileType.HEIC) {
                // HEIC from a Uri goes through the platform decoder in getBitmap, not
                // BitmapFactory. Exceptions other than IOException are not caught here.
                val bitmap: Bitmap = getBitmap(DalrerexSDK.context, uri)
                buffer = getBytes(bitmap)
                return LibHelper.libLoad(buffer, "jpg")
            }
            if (fileType == FileType.PDF)
                return LibHelper.setLastError(
                    LibHelper.enError.DataNotValid.ordinal,
                    "pdf is only supported in dataextraction package, use DocumentDataReader"
                )
            if (fileType == FileType.INVALID)
                return LibHelper.setLastError(
                    LibHelper.enError.DataNotValid.ordinal,
                    "filetype not supported"
                )
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "unknown error"
            )
        } catch (e: FileNotFoundException) {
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
     * Classified by the path's extension alone; file contents are not inspected. Image paths are
     * handed to LibHelper by path, while HEIC is decoded in process.
     */
    @JvmStatic
    @JvmOverloads
    fun loadFile(path: String, password: String? = null): Boolean {
        val fileType: FileType = getFileType(path)
        if (fileType == FileType.IMAGE)
            return LibHelper.libLoadFile(path)
        // HEIC is re-encoded as JPEG, as in the Uri overload
        if (fileType == FileType.HEIC)
            // BitmapFactory.decodeFile returns null when it cannot decode, and the elvis return
            // then exits loadFile with the heicNotDecoded result before libLoad runs.
            return LibHelper.libLoad(getBytes(BitmapFactory.decodeFile(path) ?: return heicNotDecoded()), "jpg")
        if (fileType == FileType.PDF)
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "pdf is only supported in dataextraction package, use DocumentDataReader"
            )
        if (fileType == FileType.INVALID)
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "filetype not supported"
            )
        return LibHelper.setLastError(
            LibHelper.enError.DataNotValid.ordinal,
            "unknown error"
        )
    }

    /**
     * fileExtension may carry a leading dot or any case, e.g. ".Jpg" classifies as IMAGE. The
     * caller's original string, not the normalised one, is forwarded to libLoad.
     */
    @JvmStatic
    @JvmOverloads
    fun loadFile(
        bytes: ByteArray,
        fileExtension: String,
        password: String? = null
    ): Boolean {
        val fileType: FileType = getFileTypeFromExtension(fileExtension)
        if (fileType == FileType.IMAGE)
            return LibHelper.libLoad(bytes, fileExtension)
        if (fileType == FileType.HEIC)
            return LibHelper.libLoad(getBytes(BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return heicNotDecoded()), "jpg")
        if (fileType == FileType.PDF)
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "pdf is only supported in dataextraction package, use DocumentDataReader"
            )
        if (fileType == FileType.INVALID)
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "filetype not supported"
            )
        return LibHelper.setLastError(
            LibHelper.enError.DataNotValid.ordinal,
            "unknown error"
        )
    }

    /**
     * Same classification as the byte loadFile, but appends through libAddPage instead of loading;
     * HEIC is again re-encoded and labelled "jpg".
     */
    @JvmStatic
    fun addPage(bytes: ByteArray, fileExtension: String): Boolean {
        val fileType: FileType = getFileTypeFromExtension(fileExtension)
        if (fileType == FileType.IMAGE)
            return LibHelper.libAddPage(bytes, fileExtension)
        if (fileType == FileType.HEIC)
            return LibHelper.libAddPage(getBytes(BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return heicNotDecoded()), "jpg")
        if (fileType == FileType.PDF)
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "pdf is only supported in dataextraction package, use DocumentDataReader"
            )
        if (fileType == FileType.INVALID)
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "filetype not supported"
            )
        return LibHelper.setLastError(
            LibHelper.enError.DataNotValid.ordinal,
            "unknown error"
        )
    }

    /**
     * Path counterpart of addPage: image files go to LibHelper by path, HEIC files are decoded and
     * re-encoded here.
     */
    @JvmStatic
    fun addPageFile(path: String): Boolean {
        val fileType: FileType = getFileType(path)
        if (fileType == FileType.IMAGE)
            return LibHelper.libAddPageFile(path)
        if (fileType == FileType.HEIC)
            return LibHelper.libAddPage(getBytes(BitmapFactory.decodeFile(path) ?: return heicNotDecoded()), "jpg")
        if (fileType == FileType.PDF)
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "pdf is only supported in dataextraction package, use DocumentDataReader"
            )
        if (fileType == FileType.INVALID)
            return LibHelper.setLastError(
                LibHelper.enError.DataNotValid.ordinal,
                "filetype not supported"
            )
        return LibHelper.setLastError(
            LibHelper.enError.DataNotValid.ordinal,
            "unknown error"
        )
    }


    /**
     * Its value is whatever setLastError returns, and the HEIC branches use it directly as their
     * Boolean result.
     */
    private fun heicNotDecoded(): Boolean =
        LibHelper.setLastError(LibHelper.enError.DataNotValid.ordinal, "error decoding heic image")

    /**
     * ImageDecoder is used on API 28 and above; older devices fall back to the deprecated
     * MediaStore call, hence the suppression.
     */
    @Suppress("deprecation")
    private fun getBitmap(context: Context, uri: Uri): Bitmap {
        val contentResolver = context.contentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val src = ImageDecoder.createSource(
                contentResolver,
                uri
            )
            return ImageDecoder.decodeBitmap(src)
        }
        return MediaStore.Images.Media.getBitmap(contentResolver, uri)
    }

    /**
     * Encodes at JPEG quality 100 and then recycles the bitmap, so the caller must not touch it
     * afterwards. Every caller passes a freshly decoded bitmap it does not keep.
     */
    private fun getBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        bitmap.recycle()
        val data = stream.toByteArray()
        stream.close()
        return data
    }

    /**
     * File.extension is the text after the last dot of the name, or empty when there is none,
     * which ends as INVALID. Example: "/x/scan.heic" gives "HEIC".
     */
    private fun getFileType(filename: String): FileType {
        val extension = File(filename).extension.uppercase(Locale.ROOT)
        if (imageFileExt.contains(extension))
            return FileType.IMAGE
        if (extension == "HEIC")
            return FileType.HEIC
        if (extension == "PDF")
            return FileType.PDF
        return FileType.INVALID
    }

    private fun getFileTypeFromExtension(extension: String): FileType {
        // Empty or whitespace-only input is rejected before trimming.
        if (extension.isBlank())
            return FileType.INVALID
        // strip leading/trailing dots and any characters sorting below '.'
        val ext: String = extension.uppercase(Locale.ROOT).trim { it <= '.' }
        // Example: " .tif" trims to "TIF" and is IMAGE; ".." trims to empty and falls through to
        // INVALID.
        if (imageFileExt.contains(ext))
            return FileType.IMAGE
        if (ext == "HEIC")
            return FileType.HEIC
        if (ext == "PDF")
            return FileType.PDF
        return FileType.INVALID
    }

    @JvmStatic
    fun pageCount(): Int {
        return LibHelper.pageCount()
    }

    /**
     * Page bytes come from LibHelper and are decoded with the optional BitmapFactory.Options. The
     * result is null when LibHelper returns nothing or the bytes cannot be decoded.
     */
    @JvmStatic
    @JvmOverloads
    fun getImage(
        page: Int,
        options: BitmapFactory.Options? = null,
        pageSourceType: PageSourceType = PageSourceType.CUT_FILTER,
    ): Bitmap? {
        val buf = LibHelper.getImage(page, pageSourceType.ordinal) ?: return null
        return BitmapFactory.decodeByteArray(buf, 0, buf.size, options)
    }

    /**
     * Same source as getImage but returns the encoded bytes without decoding them.
     */
    @JvmStatic
    @JvmOverloads
    fun getImageBytes(
        page: Int,
        pageSourceType: PageSourceType = PageSourceType.CUT_FILTER,
    ): ByteArray? {
        return LibHelper.getImage(page, pageSourceType.ordinal)
    }

    @JvmStatic
    fun writeImage(page: Int, file: File): File? {
        // The path LibHelper reports is wrapped in a File, and a null result stays null.
        return LibHelper.writeImage(page, file.absolutePath, 1)?.let{
            File(it)
        }
    }
}
