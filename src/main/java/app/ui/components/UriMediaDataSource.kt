/*
 * Presents a window of length bytes, starting at baseOffset in the content behind a Uri, as a
 * MediaDataSource. Read positions count from baseOffset. The descriptor opens at construction, and
 * close releases both the channel and the descriptor.
 */
package app.ui.components

import android.media.MediaDataSource
import android.net.Uri
import android.os.ParcelFileDescriptor

import java.io.FileInputStream
import java.nio.ByteBuffer
import kotlin.math.min

class UriMediaDataSource(context: android.content.Context, uri: Uri, private val baseOffset: Long, private val length: Long) : MediaDataSource() {
    private val pfd: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri, "r")
    private val channel = pfd?.let { FileInputStream(it.fileDescriptor).channel }
    /**
     * isOpen is false when no descriptor was returned, and every read then yields −1.
     */
    val isOpen: Boolean = channel != null
    override fun close() {
        channel?.close()
        pfd?.close()
    }
    override fun getSize(): Long = length
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // Positions at or past the window's end report end of data.
        if (position >= length) return -1
        // Example: length 1000, position 990 and size 64 read only 10 bytes, so no read goes past
        // the window.
        val actualSize = min(size.toLong(), length - position).toInt()
        val bb = ByteBuffer.wrap(buffer, offset, actualSize)
        val pos = baseOffset + position
        // The positional read leaves the channel's own position unchanged and returns −1 at end of
        // file.
        return channel?.read(bb, pos) ?: -1
    }
}
