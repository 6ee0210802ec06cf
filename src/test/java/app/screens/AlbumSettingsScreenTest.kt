package app.screens

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.album.AlbumManager
import app.album.AlbumWeightCalculator
import app.album.CleanupRepository
import app.navigation.AppScreen
import app.settings.SettingsStore
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Album tag management (HIDDEN_ALBUMS) with three albums on the MediaStore stand-in, called as TabulaApp calls it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AlbumSettingsScreenTest {
    private lateinit var app: Application
    private lateinit var manager: AlbumManager
    private lateinit var defaultOrder: List<String>
    private lateinit var screen: ComposeDriver

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MediaStoreStandIn.install()
        for (type in listOf(AlbumManager::class.java, SettingsStore::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        CleanupRepository.instance = null
        AlbumWeightCalculator.instance = null
        manager = AlbumManager.getInstance(app)
        mapOf("Trips" to 3, "Pets" to 2, "Food" to 1).forEach { (folder, count) ->
            repeat(count) { insertPhoto("Pictures/$folder/", "$folder$it.jpg") }
        }
        runBlocking { manager.refresh() }
        defaultOrder = targets()
        val preferences = SettingsStore.forContext(app)
        screen = ComposeDriver {
            val scope = rememberCoroutineScope()
            val albumOrder = manager.albumOrder.collectAsState()
            val albums = manager.albums.collectAsState()
            val currentScreen = remember { mutableStateOf(AppScreen.HIDDEN_ALBUMS) }
            AlbumSettingsScreen(preferences, scope, manager, app, albumOrder, albums, currentScreen)
        }
    }

    private fun insertPhoto(folder: String, name: String) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The album tags the deck offers when archiving (DeckContentLambda: the albums not hidden, in order). */
    private fun targets() = manager.albums.value.filter { !it.isHidden }.map { it.id }

    @Test
    fun movingAnAlbumUpReordersTheTargetsAndResetRestoresTheDefault() {
        val last = defaultOrder[2]
        screen.tapInRow(last, "上移")

        val moved = listOf(defaultOrder[0], last, defaultOrder[1])
        screen.waitUntil { targets() == moved }
        assertEquals(listOf(0, 1, 2), moved.map { manager.getMetadataMap().getValue(it).order })

        screen.swipe(0.5f, 0.9f, 0.5f, 0.1f)
        screen.tap("重置标签排序")
        screen.tap("重置")

        screen.waitUntil { targets() == defaultOrder }
    }

    @Test
    fun blockingAnAlbumTakesItOutOfTheTargets() {
        val blocked = defaultOrder[1]
        screen.tapInRow(blocked, "屏蔽图集")

        screen.waitUntil { blocked !in targets() }
        assertEquals(defaultOrder - blocked, targets())
    }
}
