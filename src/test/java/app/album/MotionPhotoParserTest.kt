/*
 * Builds motion-photo JPEGs by hand: an XMP APP1 segment names a trailing MP4, and the video bytes
 * are appended after the image. The files are stored through MediaStoreStandIn and checked with
 * MotionPhotoParser, UriMediaDataSource and ImageFeatureExtractor. The parser's range feeds the
 * data source directly, so the first test also proves that the offsets point at the video's first
 * box. A plain JPEG is the negative case.
 */
package app.album

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import app.ui.components.UriMediaDataSource
import com.drameza.v3.data.model.MotionPhotoInfo
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream

/** Motion photos on the MediaStore stand-in: the video range from the XMP, and the Live feature. */
@RunWith(RobolectricTestRunner::class)
class MotionPhotoParserTest {
    /**
     * JUnit makes a new instance for each test, so this resolves the application Robolectric set
     * up for that test.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** An APP1 XMP segment as a camera writes it for a motion photo whose video is [videoLength] bytes. */
    private fun xmpSegment(videoLength: Int): ByteArray {
        val xmp = """<x:xmpmeta xmlns:x="adobe:ns:meta/"><rdf:RDF><rdf:Description
            Camera:MotionPhoto="1" Camera:MotionPhotoVersion="1"><Container:Directory><rdf:Seq>
            <rdf:li rdf:parseType="Resource"><Container:Item Item:Mime="image/jpeg" Item:Semantic="Primary" Item:Length="0" Item:Padding="0"/></rdf:li>
            <rdf:li rdf:parseType="Resource"><Container:Item Item:Mime="video/mp4" Item:Semantic="MotionPhoto" Item:Length="$videoLength"/></rdf:li>
            </rdf:Seq></Container:Directory></rdf:Description></rdf:RDF></x:xmpmeta>"""
        val body = "http://ns.adobe.com/xap/1.0/\u0000".toByteArray(Charsets.ISO_8859_1) + xmp.toByteArray()
        // A JPEG segment length counts its own two length bytes but not the FF E1 marker, hence
        // the +2. It is written high byte first, so a 500-byte body gives 502, stored as 0x01
        // 0xF6. A body above 65533 bytes would not fit.
        val size = body.size + 2
        return byteArrayOf(0xFF.toByte(), 0xE1.toByte(), (size shr 8).toByte(), size.toByte()) + body
    }

    /** A 24-byte `ftyp` box and an empty `mdat`: the smallest MP4 head. */
    private val mp4 = byteArrayOf(0, 0, 0, 24) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) +
        "isommp41".toByteArray() + byteArrayOf(0, 0, 0, 8) + "mdat".toByteArray()

    private fun insert(name: String, bytes: ByteArray): Uri {
        // Installed on every insert, because the class has no setup method.
        MediaStoreStandIn.install()
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/")
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        app.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
        return uri
    }

    @Test
    fun motionPhotoGivesTheRangeOfTheAppendedVideo() = runBlocking {
        val plain = jpeg()
        // The XMP segment goes right after the JPEG's start marker, the video after its end.
        val photo = plain.copyOfRange(0, 2) + xmpSegment(mp4.size) + plain.copyOfRange(2, plain.size)
        val uri = insert("live.jpg", photo + mp4)

        val info = MotionPhotoParser.parse(app, uri)

        // The parser must report videoStart equal to photo.size and videoLength 32, the size of
        // the mp4 array.
        assertEquals(MotionPhotoInfo(photo.size.toLong(), mp4.size.toLong()), info)
        // The player's data source reads the video from that range: its first box is `ftyp`.
        val head = ByteArray(8)
        // Reads the first 8 bytes of the video range: bytes 0..3 are the ftyp box's size and bytes
        // 4..7 are its type.
        UriMediaDataSource(app, uri, info!!.videoStart, info.videoLength).apply { readAt(0, head, 0, 8); close() }
        assertEquals("ftyp", String(head, 4, 4))
        assertTrue(ImageFeatureExtractor(false, true, app, uri).invoke(this).isMotionPhoto)
    }

    @Test
    fun plainJpegIsNoMotionPhoto() = runBlocking {
        val uri = insert("still.jpg", jpeg())

        assertNull(MotionPhotoParser.parse(app, uri))
        // Neither parse nor the extractor, here with its first flag set, finds a motion photo in a
        // JPEG that has no XMP segment.
        assertFalse(ImageFeatureExtractor(true, true, app, uri).invoke(this).isMotionPhoto)
    }
}
