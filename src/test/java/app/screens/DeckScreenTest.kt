package app.screens

import android.provider.MediaStore
import app.album.AlbumManager
import app.album.ImageRepository
import app.album.createAlbum
import app.settings.SettingsStore
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The deck screen's undo bar, its menu's delete and its bottom bar (issue 31), from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeckScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
        // A test opens the deck's menu, a popup.
        stopEndlessFrames()
    }

    @After
    fun tearDown() = closeApp()

    private fun folderOf(name: String): String? =
        app.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.RELATIVE_PATH),
            "${MediaStore.Images.Media.DISPLAY_NAME} = ?", arrayOf(name), null
        )!!.use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun aSecondFilingWhileTheFirstsUndoBarShowsMovesBothPhotos() {
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f)
        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f)

        // Both filings are moved once the bar has had its seconds (waitUntil lets them pass), and the bar goes.
        deck.waitUntil { listOf("a.jpg", "b.jpg", "c.jpg").count { folderOf(it) == "Pictures/Tabula/Trips/" } == 2 && !deck.has("撤销") }
    }

    @Test
    fun withDeleteConfirmOffTheMenusDeleteAsksNothing() {
        SettingsStore.forContext(app).prefs.edit().putBoolean("delete_confirm", false).commit()
        listOf("a.jpg", "b.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 2") }

        deck.tapLabel("更多")
        deck.tap("删除当前查看的照片")

        assertTrue(deck.texts().toString(), !deck.has("删除照片") && deck.has("已移入回收站") && deck.has("1 / 1"))
    }

    @Test
    fun withDeleteConfirmOffTheAlbumViewsDeleteAsksOnlyTheSystem() {
        SettingsStore.forContext(app).prefs.edit().putBoolean("delete_confirm", false).commit()
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        addPhoto("t.jpg", "Pictures/Tabula/Trips/")
        addPhoto("a.jpg")
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 2") }
        deck.tap("图库")
        deck.waitUntil { deck.has("Trips") }
        deck.tap("Trips")
        deck.waitUntil { deck.labels().contains("t.jpg") }

        deck.longPress("t.jpg")
        deck.tap("删除")

        assertTrue(deck.texts().toString(), !deck.has("删除图片"))
        deck.answerDeleteRequest(true)
        deck.waitUntil { !deck.labels().contains("t.jpg") }
    }

    @Test
    fun aTrashPendingWhenTheDeckReloadsReachesTheBin() {
        listOf("a.jpg", "b.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 2") }
        deck.swipe(0.5f, 0.5f, 0.5f, 0.1f)
        deck.tapTop("删除")

        // Within the undo bar's seconds: settings, "删除前确认" off, back to the deck.
        deck.tapLabel("设置")
        deck.tap("提醒设置")
        deck.tap(deck.toggles().first().boundsInRoot)
        deck.pressBack()
        deck.pressBack()

        val bin = ImageRepository(app)
        deck.waitUntil { runBlocking { bin.loadRecycleBin() }.size == 1 && deck.has("1 / 1") }
    }

    @Test
    fun theRemainingCountShowsWithTheDeckOnly() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }
        assertTrue(deck.texts().toString(), deck.has("这一组还剩 2 张照片"))

        deck.tap("图库")

        deck.waitUntil { deck.labels().contains("刷新图库") }
        assertTrue(deck.texts().toString(), deck.texts().none { it.startsWith("这一组还剩") })
    }
}
