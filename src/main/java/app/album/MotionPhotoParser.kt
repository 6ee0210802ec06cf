/*
 * Reads a JPEG's segments up to the first XMP packet, pulls the embedded video's length out of it
 * with regexes, and turns that length and the file size into the video's start and length. Both
 * parse overloads call readXmp and then locate. They differ only in where the bytes and the size
 * come from.
 */
package app.album

import android.content.Context
import android.net.Uri
import com.drameza.v3.data.model.MotionPhotoInfo
import java.io.DataInputStream
import java.io.EOFException
import java.io.InputStream

/**
 * Finds the MP4 that a motion photo carries at the end of its JPEG, from the XMP packet in the
 * APP1 segment: the older `GCamera:MicroVideoOffset` (bytes counted back from the end of the file)
 * or the `Container:Item` with a video mime type and its `Item:Length`. The video then runs from
 * `fileLength - length` to the end of the file.
 */
object MotionPhotoParser {
    /**
     * Compared byte for byte, through ISO-8859-1, against the start of each APP1 payload; the
     * trailing NUL is part of the match.
     */
    private const val XMP_HEADER = "http://ns.adobe.com/xap/1.0/\u0000"
    /**
     * Accepts both the attribute form ="123" and the element form >123, whatever namespace prefix
     * comes before the name.
     */
    private val microVideoOffset = Regex("""MicroVideoOffset\s*(?:=\s*"|>)\s*(\d+)""")
    private val containerItem = Regex("""<Container:Item\b[^>]*>""")
    private val itemMime = Regex("""Item:Mime\s*=\s*"([^"]*)"""")
    private val itemLength = Regex("""Item:Length\s*=\s*"(\d+)"""")

    /** Reads the photo behind [uri]; null when it is not a motion photo or cannot be read. */
    fun parse(context: Context, uri: Uri): MotionPhotoInfo? = runCatching {
        val resolver = context.contentResolver
        // A size reported as -1 (unknown) fails the bound check in locate, so the call yields
        // null.
        val fileLength = resolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: return null
        val xmp = resolver.openInputStream(uri)?.use { readXmp(it) } ?: return null
        locate(xmp, fileLength)
    }.getOrNull()

    /** Same as [parse] for the bytes of a whole file. */
    fun parse(bytes: ByteArray): MotionPhotoInfo? {
        val xmp = readXmp(bytes.inputStream()) ?: return null
        return locate(xmp, bytes.size.toLong())
    }

    private fun locate(xmp: String, fileLength: Long): MotionPhotoInfo? {
        // MicroVideoOffset wins when present. Otherwise the last video item in document order is
        // used, and if that item has no Item:Length the result is null; earlier video items are
        // not tried.
        val length = microVideoOffset.find(xmp)?.groupValues?.get(1)?.toLongOrNull()
            ?: containerItem.findAll(xmp).map { it.value }
                .lastOrNull { itemMime.find(it)?.groupValues?.get(1)?.startsWith("video/") == true }
                ?.let { itemLength.find(it)?.groupValues?.get(1)?.toLongOrNull() }
            ?: return null
        // Example: a 3_000_000-byte file with length 1_200_000 gives a video starting at
        // 1_800_000. A length of 0, or one at least the file size, is rejected.
        if (length <= 0 || length >= fileLength) return null
        return MotionPhotoInfo(fileLength - length, length)
    }

    /** The XMP packet of a JPEG's APP1 segments, or null when the stream is no JPEG or has none. */
    private fun readXmp(input: InputStream): String? {
        val data = DataInputStream(input.buffered())
        try {
            if (data.readUnsignedShort() != 0xFFD8) return null
            while (true) {
                var marker = data.readUnsignedByte()
                if (marker != 0xFF) return null
                do marker = data.readUnsignedByte() while (marker == 0xFF)
                // Start of scan or end of image: the metadata segments are all behind.
                if (marker == 0xDA || marker == 0xD9) return null
                if (marker in 0xD0..0xD7 || marker == 0x01) continue
                // The big-endian length counts its own two bytes, so 0x0010 leaves 14 payload
                // bytes.
                val size = data.readUnsignedShort() - 2
                if (size < 0) return null
                val segment = ByteArray(size)
                data.readFully(segment)
                if (marker == 0xE1 && size > XMP_HEADER.length &&
                    String(segment, 0, XMP_HEADER.length, Charsets.ISO_8859_1) == XMP_HEADER
                ) {
                    return String(segment, XMP_HEADER.length, size - XMP_HEADER.length, Charsets.UTF_8)
                }
            }
        } catch (_: EOFException) {
            return null
        }
    }
}
