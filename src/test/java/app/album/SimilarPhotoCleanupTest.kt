package app.album

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import app.hash.HashCache
import app.settings.RecommendMode
import app.settings.SettingsStore
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import kotlin.math.cos
import kotlin.math.sin

/**
 * Similar-photo detection, cleanup checkpoints and recommendations on the MediaStore stand-in, with
 * small pictures the test draws: two near-duplicates, one different picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimilarPhotoCleanupTest {
    private lateinit var app: Application
    private lateinit var detector: SimilarGroupDetector
    private lateinit var photo: ImageFile
    private lateinit var nearDuplicate: ImageFile
    private lateinit var different: ImageFile

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MediaStoreStandIn.install()
        // The singletons outlive a test; each test starts from a fresh application.
        for (type in listOf(AlbumCleanupEngine::class.java, SettingsStore::class.java, HashCache::class.java, AlbumManager::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        CleanupRepository.instance = null
        detector = SimilarGroupDetector(app, HashCache.getInstance(app))
        val base = 1_700_000_000_000L
        photo = insertPhoto("a.png", base) { x, y -> 128 + 100 * sin(x * 0.3 + y * 0.2) }
        // The same scene with a little noise.
        nearDuplicate = insertPhoto("b.png", base + 2_000) { x, y ->
            128 + 100 * sin(x * 0.3 + y * 0.2) + ((x * 7 + y * 13) % 5 - 2)
        }
        different = insertPhoto("c.png", base + 4_000) { x, y -> 128 + 100 * cos(x * 0.05 - y * 0.4) }
    }

    /** A 64×48 grey picture drawn by [shade], stored in DCIM/Camera/ and described as the album layer reads it. */
    private fun insertPhoto(name: String, date: Long, shade: (Int, Int) -> Double): ImageFile {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        for (y in 0 until 48) for (x in 0 until 64) {
            val v = shade(x, y).toInt().coerceIn(0, 255)
            bitmap.setPixel(x, y, Color.rgb(v, v, v))
        }
        return insertFile(name, date, 5_000L) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun insertFile(name: String, date: Long, size: Long, write: (java.io.OutputStream) -> Unit): ImageFile {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/")
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        app.contentResolver.openOutputStream(uri)!!.use(write)
        // The pictures get equal sizes, so only their hashes tell them apart.
        return ImageFile(uri.lastPathSegment!!.toLong(), uri, name, date, size, 64, 48, "Camera")
    }

    private val album = Album(id = "Camera", name = "Camera")

    @Test
    fun nearDuplicatesGroupAndTheDifferentPhotoStaysOut() = runBlocking {
        val groups = detector.loadGroups(listOf(photo, nearDuplicate, different))

        assertEquals(1, groups.size)
        assertEquals(setOf(photo.id, nearDuplicate.id), groups.single().images.map { it.id }.toSet())
    }

    @Test
    fun anImageThatCannotBeDecodedGetsNoHashAndIsLeftOut() = runBlocking {
        val broken = insertFile("broken.png", photo.dateModified + 1_000, 13L) { it.write("not a picture".toByteArray()) }

        assertTrue(ImageHashComputer(broken, detector).compute() is CleanupFailed)
        // Without a hash it would need near-identical metadata (55 points); its size differs.
        val groups = detector.loadGroups(listOf(photo, nearDuplicate, broken))
        assertEquals(setOf(photo.id, nearDuplicate.id), groups.single().images.map { it.id }.toSet())
    }

    @Test
    fun overlappingCleanupsOfTwoAlbumsEachGetTheirOwnGroups() = runBlocking {
        val engine = AlbumCleanupEngine.getInstance(app)
        // Both calls queue behind a build still holding the engine's lock.
        // Thread.sleep, not delay: with delay, this test run on its own aborts the process in native graphics code.
        engine.mutex.lock()
        val camera = async(Dispatchers.IO) { engine.cleanupAlbum(album.id, listOf(photo, nearDuplicate, different)) }
        Thread.sleep(200)
        val other = async(Dispatchers.IO) { engine.cleanupAlbum("Other", listOf(different)) }
        Thread.sleep(200)
        engine.mutex.unlock()

        assertEquals(setOf(photo.id, nearDuplicate.id), camera.await()!!.images.map { it.id }.toSet())
        assertNull(other.await())
    }

    @Test
    fun aSavedCheckpointResumesAtItsPosition() = runBlocking {
        // The later near-duplicate is the larger file: the group keeps its key however its members' sizes fall.
        val images = listOf(photo, nearDuplicate.copy(size = 9_000L), different)
        val engine = AlbumCleanupEngine.getInstance(app)
        assertEquals(1f, engine.cleanupFlow(album, images).toList().last())
        val batch = engine.cleanupAlbum(album.id, images)!!
        engine.saveCheckpoint(batch.groupIds, 1)

        // A new engine (as after a restart) restores the groups it saved.
        AlbumCleanupEngine::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val resumed = withContext(Dispatchers.IO, CheckpointCleanupFlow(AlbumCleanupEngine.getInstance(app), album.id, images))!!

        assertEquals(batch.groupIds, resumed.first.groupIds)
        assertEquals(1, resumed.second)
    }

    @Test
    fun aCheckpointResumesAtItsPhotoWhenTheGroupsFirstMemberWentToTheBin() = runBlocking {
        val images = listOf(photo, nearDuplicate, different)
        val engine = AlbumCleanupEngine.getInstance(app)
        engine.cleanupFlow(album, images).toList()
        val batch = engine.cleanupAlbum(album.id, images)!!
        // The group's oldest photo went to the bin; the deck, without it, was left on the near-duplicate.
        engine.saveCheckpoint(batch.groupIds, 0)

        AlbumCleanupEngine::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val remaining = listOf(nearDuplicate, different)
        val (resumed, index) = withContext(Dispatchers.IO, CheckpointCleanupFlow(AlbumCleanupEngine.getInstance(app), album.id, remaining))!!

        assertEquals(batch.groupIds, resumed.groupIds)
        assertEquals(nearDuplicate, resumed.images[index])
    }

    @Test
    fun aCheckpointOlderThanSevenDaysIsDropped() = runBlocking {
        val images = listOf(photo, nearDuplicate, different)
        val engine = AlbumCleanupEngine.getInstance(app)
        engine.cleanupFlow(album, images).toList()
        engine.saveCheckpoint(engine.cleanupAlbum(album.id, images)!!.groupIds, 1)
        engine.prefs.preferences.edit().putLong("checkpoint_time_${album.id}", System.currentTimeMillis() - 8 * 86_400_000L).commit()

        assertNull(withContext(Dispatchers.IO, CheckpointCleanupFlow(engine, album.id, images)))
    }

    @Test
    fun randomWalkShowsUnseenPhotosFirst() = runBlocking {
        val images = listOf(photo, nearDuplicate, different)
        val engine = RecommendationEngine(app)

        val first = RecommendFetchJob(images, engine, 2).run()
        val second = RecommendFetchJob(images, engine, 2).run()

        assertEquals(2, first.size)
        // The one photo not shown yet leads the next batch.
        assertEquals((images - first.toSet()).single(), second.first())
    }

    @Test
    fun similarModeServesASimilarGroupOnceThenFallsBackToRandom() = runBlocking {
        SettingsStore.forContext(app).setRecommendMode(RecommendMode.SIMILAR)
        val images = listOf(photo, nearDuplicate, different)
        val engine = RecommendationEngine(app)

        val first = RecommendFetchJob(images, engine, 2).run()
        val second = RecommendFetchJob(images, engine, 2).run()

        assertEquals(setOf(photo, nearDuplicate), first.toSet())
        // The group is inside its display window now, so the fallback picks from all three.
        assertEquals(3, second.size)
    }
}
