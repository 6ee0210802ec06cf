/*
 * Drives the swipe deck from the app's start under Robolectric with native graphics on a 360x640
 * dp xhdpi screen. Each test adds photos with addPhoto and sometimes commits a setting through
 * SettingsStore's prefs first. It then starts the app and waits for the counter, such as "1 / 3",
 * before it swipes or taps. Afterwards it checks the shown texts or the recycle bin. Swipe
 * arguments are fractions of the screen in the order start x, start y, end x, end y, so 0.5, 0.5
 * to 0.5, 0.1 is an upward drag from the middle. Settings are committed before startApp, except in
 * the last test, which changes one while the deck is running.
 */
package app.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import app.album.ImageRepository
import coil.Coil
import app.settings.SettingsStore
import app.settings.SortMode
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The swipe deck as the app opens on it, driven by touches as a user would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SwipeDeckTest {
    @Before
    fun setUp() {
        // Both resets run before any test body adds photos, reads settings or starts the app, so
        // every test begins from the same point.
        MediaStoreStandIn.install()
        forgetAppSingletons()
    }

    @Test
    fun swipeUpMovesTheCardToTheRecycleBinAndShowsTheNext() {
        // Three photos give "1 / 3"; once one goes to the bin, the total drops to 2 while the
        // position stays 1.
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        // Drags from mid-screen up to a tenth of the height; the card leaves only after the "删除"
        // confirm below.
        deck.swipe(0.5f, 0.5f, 0.5f, 0.1f)
        // "删除前确认" is on by default: the photo goes once the user confirms.
        deck.tapTop("删除")

        // Passing the texts as the message prints the whole screen when either text is missing.
        assertTrue(deck.texts().toString(), deck.has("已移入回收站") && deck.has("1 / 2"))
        // The undo bar goes after a few seconds; then the photo is in the recycle bin.
        deck.advance(4000)
        // Reads the bin through a new ImageRepository. waitUntil polls because the move is not
        // seen at once, and the exact count of 1 makes a duplicate move fail.
        val bin = ImageRepository(RuntimeEnvironment.getApplication())
        deck.waitUntil { runBlocking { bin.loadRecycleBin() }.isNotEmpty() }
        assertEquals(1, runBlocking { bin.loadRecycleBin() }.size)
    }

    @Test
    fun aCardSwipedUpFliesIntoTheRecycleBinButton() {
        // Photos of earlier tests had the same ids and uris: their bitmaps go from the image cache.
        Coil.imageLoader(RuntimeEnvironment.getApplication()).run { memoryCache?.clear(); diskCache?.clear() }
        // There is only one photo, painted red, so redCentre can follow it from frame to frame.
        addPhoto("a.jpg", color = Color.RED)
        // With delete_confirm off, the upward swipe sends the card with no "删除" dialog, so the
        // flight starts at the release.
        SettingsStore.forContext(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("delete_confirm", false).commit()
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 1") }
        val window = deck.activity.window.decorView
        // One full-window bitmap is reused for every captured frame.
        val frame = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        // Frames come only as the clock moves on, so the flight is seen frame by frame.
        ShadowChoreographer.setPaused(true)
        // The red card is dragged up and held while its small bitmap for the genie loads, then let go.
        deck.swipe(0.5f, 0.6f, 0.5f, 0.1f, settle = 0) { repeat(10) { deck.advance(16); Thread.sleep(20) } }
        // Twelve 16 ms steps cover about 192 ms of the flight. Each step is drawn and reduced to
        // the red centre, or to null once no red is left.
        val flight = List(12) {
            deck.advance(16)
            window.draw(Canvas(frame))
            redCentre(frame)
        }
        // The genie draws the card into the bin button, not into the top middle of the screen.
        val bin = deck.topmost("回收站")!!.boundsInRoot
        // Passes if some frame puts the red centre inside the button's horizontal span and above
        // its bottom. For example, with left 300, right 340 and bottom 80, a centre at (320, 60)
        // passes and one at (180, 60) fails.
        assertTrue("$flight, bin $bin", flight.any { it != null && it.x in bin.left..bin.right && it.y < bin.bottom })
    }

    /**
     * Returns the mean position of strongly red pixels: red must exceed the larger of green and
     * blue by more than 80. Pure red (255, 0, 0) counts; (255, 200, 0) does not, since 55 < 80. An
     * index i maps to x = i % width and y = i / width, so in a 720-wide frame index 1450 is (10,
     * 2). Null means no pixel qualified.
     */
    private fun redCentre(frame: Bitmap): Offset? {
        val pixels = IntArray(frame.width * frame.height).also { frame.getPixels(it, 0, frame.width, 0, 0, frame.width, frame.height) }
        val red = pixels.indices.filter { Color.red(pixels[it]) - maxOf(Color.green(pixels[it]), Color.blue(pixels[it])) > 80 }
        if (red.isEmpty()) return null
        return Offset(red.map { it % frame.width }.average().toFloat(), red.map { it / frame.width }.average().toFloat())
    }

    @Test
    fun dealingPastTheLastCardEndsTheBatch() {
        listOf("a.jpg", "b.jpg").forEach { addPhoto(it) }
        // The draw style (轻掠模式) deals a card with a swipe right.
        SettingsStore.forContext(RuntimeEnvironment.getApplication()).prefs.edit().putString("swipe_style", "DRAW").commit()
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 2") }
        // A drag from 30% to 90% of the width deals the next card: 1 / 2 becomes 2 / 2.
        deck.swipe(0.3f, 0.5f, 0.9f, 0.5f)
        assertTrue(deck.texts().toString(), deck.has("2 / 2"))
        // A swipe left takes the dealt card back; dealt again, the batch goes on.
        deck.swipe(0.9f, 0.5f, 0.3f, 0.5f)
        assertTrue(deck.texts().toString(), deck.has("1 / 2"))
        // The first deal returns to 2 / 2, and the second goes past the last card to the
        // completion screen.
        deck.swipe(0.3f, 0.5f, 0.9f, 0.5f)
        deck.swipe(0.3f, 0.5f, 0.9f, 0.5f)
        // The completion screen counts the cards left in the batch and those sent to the bin.
        assertTrue(deck.texts().toString(), deck.texts().any { it.startsWith("You answered 2 out of 0") })
        // "Another batch" deals a fresh batch from the library.
        deck.tap("Final Review of Incorrect Questions")
        // Both photos are still in the library, so the new batch counts 1 / 2 again.
        deck.waitUntil { deck.has("1 / 2") }
    }

    @Test
    fun aShortSwipeSpringsBackAndTheFirstCardDoesNotGoBack() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }
        // The shuffle card (the default): a short drag springs back, right on the first card has no card to turn
        // back to, left turns to the next.
        deck.swipe(0.5f, 0.5f, 0.6f, 0.5f)
        assertTrue(deck.texts().toString(), deck.has("1 / 3"))
        // This is a full right drag on the first card, yet the counter stays at 1 / 3.
        deck.swipe(0.3f, 0.5f, 0.9f, 0.5f)
        assertTrue(deck.texts().toString(), deck.has("1 / 3"))
        deck.swipe(0.9f, 0.5f, 0.3f, 0.5f)
        assertTrue(deck.texts().toString(), deck.has("2 / 3"))
    }

    @Test
    fun aDoubleTapZoomsTheCardAndASecondOneZoomsItBack() {
        listOf("a.jpg", "b.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 2") }
        // The top card is the photo drawn last; its left edge in the root, unclipped: a 3x zoom about the middle takes it
        // past the screen's edge.
        val top = deck.labels().last { it.endsWith(".jpg") }
        // Reads the position anew on each call, because the zoom moves the node; the value can go
        // negative.
        fun cardLeft() = deck.topmost(top)!!.layoutInfo.coordinates.positionInRoot().x
        val atRest = cardLeft()
        deck.doubleTap(0.5f, 0.5f)
        // Zoomed in, the card's left edge lies left of the screen's edge at 0.
        assertTrue("${cardLeft()}", cardLeft() < 0f)
        deck.doubleTap(0.5f, 0.5f)
        // Within one pixel of the resting edge, and still at 1 / 2, so neither double tap dealt a
        // card.
        assertEquals(atRest, cardLeft(), 1f)
        assertTrue(deck.texts().toString(), deck.has("1 / 2"))
    }

    @Test
    fun theQuickActionButtonDealsTheNextCard() {
        listOf("a.jpg", "b.jpg").forEach { addPhoto(it) }
        // The quick action is switched on before startApp; the test then taps "下一张" by its label.
        SettingsStore.forContext(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("quick_action_enabled", true).commit()
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 2") }
        deck.tapLabel("下一张")
        assertTrue(deck.texts().toString(), deck.has("2 / 2"))
    }

    @Test
    fun theTopBarSetToDateShowsTheDayOfThePhoto() {
        // DATE is saved before the photo is added and the app started.
        SettingsStore.forContext(RuntimeEnvironment.getApplication()).setSortMode(SortMode.DATE)
        addPhoto("a.jpg")
        val deck = startApp()
        // The photo is added during the test, so its day is today. M and d give an unpadded month
        // and day, and the waited-for text must match exactly.
        val today = SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(Date())
        deck.waitUntil { deck.has(today) }
    }

    @Test
    fun anEmptyLibraryShowsTheEmptyState() {
        // No photo was added, so the deck has nothing to deal.
        val deck = startApp()
        deck.waitUntil { deck.has("没有可整理的照片") }
    }

    @Test
    fun aTrashPendingWhenASettingsPageTakesTheDecksPlaceReachesTheBin() {
        listOf("a.jpg", "b.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 2") }
        deck.swipe(0.5f, 0.5f, 0.5f, 0.1f)
        deck.tapTop("删除")

        // Within the undo bar's seconds: settings, "删除前确认" off, back to the deck.
        deck.tapLabel("设置")
        deck.tap("提醒设置")
        // The first toggle on "提醒设置" is the one switched off, tapped at its bounds like a finger.
        deck.tap(deck.toggles().first().boundsInRoot)
        // The first back leaves "提醒设置" and the second leaves settings for the deck.
        deck.pressBack()
        deck.pressBack()

        val bin = ImageRepository(RuntimeEnvironment.getApplication())
        // Both must hold in the same poll: one photo in the bin and the deck down to one card.
        deck.waitUntil { runBlocking { bin.loadRecycleBin() }.size == 1 && deck.has("1 / 1") }
    }
}
