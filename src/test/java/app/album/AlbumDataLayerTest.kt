/*
 * Runs the album layer on MediaStoreStandIn under Robolectric. Each test inserts image rows
 * through the app's ContentResolver, then drives AlbumManager, ImageRepository or
 * AccessibleUriFilter and checks the albums, metadata and store contents they report. setUp clears
 * the process-wide singletons before any of them is fetched, so every test builds a fresh manager
 * over an empty store. Archiving takes two calls: queueArchive records a move and
 * drainArchiveQueue performs it, so folder and count checks come after the drain.
 */
package app.album

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import app.settings.SettingsStore
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The album layer (AlbumManager, AlbumRepository and their helpers) on the MediaStore stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlbumDataLayerTest {
    private lateinit var app: Application
    private lateinit var manager: AlbumManager
    private lateinit var repository: ImageRepository

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MediaStoreStandIn.install()
        // The singletons outlive a test; each test starts from a fresh application.
        for (type in listOf(AlbumManager::class.java, SettingsStore::class.java)) {
            // AlbumManager and SettingsStore keep their singleton in a private static field named
            // instance. Reflection opens that field, and set(null, null) clears it; the first null
            // is the receiver, as the field is static. CleanupRepository and AlbumWeightCalculator
            // expose a writable instance and are cleared directly.
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        CleanupRepository.instance = null
        AlbumWeightCalculator.instance = null
        manager = AlbumManager.getInstance(app)
        repository = ImageRepository(app)
    }

    /** A small JPEG written into the store under [folder]. */
    private fun insertPhoto(folder: String, name: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        // An 8×6 red bitmap is compressed to JPEG at quality 90, so the row holds real, decodable
        // image bytes rather than an empty file.
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return uri
    }

    /**
     * single fails the test when no album, or more than one, carries this id. Ids follow the
     * folder's last segment, so DCIM/Camera/ gives Camera.
     */
    private fun album(name: String) = manager.albums.value.single { it.id == name }

    @Test
    fun refreshListsTheStoreFoldersWithTheirCounts() = runBlocking {
        insertPhoto("DCIM/Camera/", "a.jpg")
        insertPhoto("DCIM/Camera/", "b.jpg")
        insertPhoto("Pictures/Screenshots/", "c.jpg")

        manager.refresh()

        // Two photos in DCIM/Camera/ and one in Pictures/Screenshots/ give counts of 2 and 1, and
        // albumStats holds the total, 3.
        assertEquals(2, album("Camera").imageCount)
        assertEquals(1, album("Screenshots").imageCount)
        assertEquals(3, manager.albumStats.value)
    }

    @Test
    fun createAlbumMakesAnEmptyAlbumThatSurvivesARestart() = runBlocking {
        val created = createAlbum(manager, "Trips", null, null)

        assertEquals("Trips", created.name)
        assertEquals(0, album("Trips").imageCount)
        // The created album lives under Pictures/Tabula/, and its relativePath carries no trailing
        // slash.
        assertEquals("Pictures/Tabula/Trips", album("Trips").relativePath)
        // A new manager reads the stored metadata back.
        AlbumManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertTrue("Trips" in AlbumManager.getInstance(app).getMetadataMap())
    }

    @Test
    fun archivingMovesThePhotoIntoTheAlbumFolder() = runBlocking {
        val uri = insertPhoto("DCIM/Camera/", "a.jpg")
        createAlbum(manager, "Trips", null, null)

        // The photo's store id and URI string are queued for Trips. Nothing moves until the queue
        // is drained.
        manager.queueArchive(ContentUrisId(uri), uri.toString(), "Trips", "Trips")
        manager.drainArchiveQueue()

        assertTrue(manager.pendingArchiveQueue.isEmpty())
        assertEquals(1, album("Trips").imageCount)
        assertEquals(listOf(ContentUrisId(uri)), AlbumImageIds(manager, "Trips").load())
        // Camera held only this photo, so after the move it is not listed at all.
        assertTrue(manager.albums.value.none { it.id == "Camera" })
    }

    @Test
    fun softDeletedPhotoGoesToTheRecycleBinAndComesBack() = runBlocking {
        insertPhoto("DCIM/Camera/", "a.jpg")
        val image = repository.loadAllImages(app).single()

        // deleteImage is a soft delete. The image appears in the recycle bin with a positive
        // deletedAt and drops out of loadAllImages.
        repository.deleteImage(image)

        val bin = repository.loadRecycleBin()
        assertEquals(listOf(image.id), bin.map { it.id })
        assertTrue(bin.single().deletedAt > 0)
        assertTrue(repository.loadAllImages(app).isEmpty())

        // removeImage on the bin entry brings the image back: the bin empties and loadAllImages
        // lists the same id again.
        repository.removeImage(bin.single())

        assertTrue(repository.loadRecycleBin().isEmpty())
        assertEquals(listOf(image.id), repository.loadAllImages(app).map { it.id })
    }

    @Test
    fun onlyAnEmptyAlbumCanBeDeleted() = runBlocking {
        createAlbum(manager, "Empty", null, null)
        val uri = insertPhoto("DCIM/Camera/", "a.jpg")
        createAlbum(manager, "Full", null, null)
        manager.queueArchive(ContentUrisId(uri), uri.toString(), "Full", "Full")
        manager.drainArchiveQueue()

        // Full holds one photo, so deleteAlbum returns false and keeps its metadata. Empty has
        // none, so it leaves both the metadata map and the album list.
        assertFalse(manager.deleteAlbum(albumPath = "Full"))
        assertTrue("Full" in manager.getMetadataMap())

        assertTrue(manager.deleteAlbum(albumPath = "Empty"))
        assertFalse("Empty" in manager.getMetadataMap())
        assertTrue(manager.albums.value.none { it.id == "Empty" })
    }

    @Test
    fun aUriThatNoLongerResolvesIsReported() = runBlocking {
        val kept = insertPhoto("DCIM/Camera/", "a.jpg")
        val gone = insertPhoto("DCIM/Camera/", "b.jpg")
        app.contentResolver.delete(gone, null, null)

        // filter returns only the URIs it could not reach, so the expected set holds the deleted
        // one alone.
        val inaccessible = AccessibleUriFilter(listOf(kept, gone), ContentResolverHolder(app)).filter()

        assertEquals(setOf(gone), inaccessible)
    }

    /**
     * The store id is the URI's last path segment read as a Long, so a URI ending in /7 gives 7. A
     * non-numeric segment throws.
     */
    private fun ContentUrisId(uri: Uri): Long = uri.lastPathSegment!!.toLong()
}
