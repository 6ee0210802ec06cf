/*
 * Drives the app under Robolectric from its start into the album view of a seeded album, then
 * checks both what the screen shows and what ends up in MediaStore. setUp swaps the window
 * recomposer so popups can't keep the looper busy, installs MediaStoreStandIn, clears the app
 * singletons and builds a new AlbumManager. Every test begins with openTrips, which seeds three
 * JPEGs and two albums and then starts the app through startApp and the deck's driver. The private
 * helpers find Compose semantics nodes across every window by reading WindowManagerGlobal through
 * reflection, match them by text or content description, and act through semantics actions instead
 * of touches, pumping frames between steps.
 */
package app.screens

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.album.AlbumManager
import app.album.ImageRepository
import app.album.createAlbum
import app.settings.SettingsStore
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The album view, opened from the app's start through the deck's gallery mode, on the MediaStore stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AlbumViewScreenTest {
    /**
     * Assigned fresh in setUp for each test; insertPhoto, relativePath and the repository reads
     * all go through its content resolver.
     */
    private lateinit var app: Application
    /**
     * Built after the singletons are cleared, so each test starts with no albums from an earlier
     * one; the cover test replaces the singleton again to read back from storage.
     */
    private lateinit var manager: AlbumManager
    /**
     * Only set once openTrips has run; the delete tests read the intent-sender request and the
     * activity result registry from it.
     */
    private lateinit var activity: ComponentActivity

    /**
     * Order matters: the recomposer factory is set before any window exists, since it only applies
     * to windows created later, and the singletons are cleared before AlbumManager.getInstance so
     * it builds a new instance instead of returning the last test's.
     */
    @OptIn(InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Before
    fun setUp() {
        // An open popup menu polls its position on every frame forever; here that endless work waits
        // instead, so the looper can run dry (what compose-ui-test does with the same policy).
        val noEndlessFrames = object : InfiniteAnimationPolicy {
            // awaitCancellation never returns, so the block is never run and the caller stays
            // suspended until its scope is cancelled.
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory { it.createLifecycleAwareWindowRecomposer(noEndlessFrames) })
        app = RuntimeEnvironment.getApplication()
        unstickUiDispatcher()
        MediaStoreStandIn.install()
        forgetAppSingletons()
        manager = AlbumManager.getInstance(app)
    }

    /**
     * Destroys the activity and idles the looper, so coroutines left over from this test can't act
     * on the next test's singletons.
     */
    @After
    fun tearDown() = closeApp()

    /**
     * Inserts a row with a display name and relative path, then writes an 8×6 red JPEG at quality
     * 90 through the returned URI. The folder ends in a slash, like the paths the tests later
     * compare against. Both !! throw if the insert or the output stream returns null.
     */
    private fun insertPhoto(folder: String, name: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return uri
    }

    /**
     * Reads back only RELATIVE_PATH for one URI and gives null when the cursor has no row, so a
     * move is checked by where the row now points.
     */
    private fun relativePath(uri: Uri): String? =
        app.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.RELATIVE_PATH), null, null, null)!!.use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    /**
     * Trips holds a.jpg, b.jpg and c.jpg; Family is empty. From the app's start: the deck's gallery mode, then
     * a tap on Trips opens its album view.
     */
    private fun openTrips(): List<ImageFile> {
        // All three photos go into the Trips folder before the albums are created, and Family gets
        // none, so it is an empty target for move and copy.
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { insertPhoto("Pictures/Tabula/Trips/", it) }
        // runBlocking finishes the album setup and the image list before the app starts; the list
        // comes from the repository, so the tests get the URIs it actually holds.
        val images = runBlocking {
            createAlbum(manager, "Trips", null, null)
            createAlbum(manager, "Family", null, null)
            manager.refresh()
            ImageRepository(app).loadAllImages(app)
        }
        // The deck opens on its first card; waiting for "1 / 3" makes sure all three photos are
        // loaded before switching to gallery mode.
        val deck = startApp()
        activity = deck.activity
        deck.waitUntil { deck.has("1 / 3") }
        deck.tap("图库")
        deck.waitUntil { deck.has("Trips") }
        deck.tap("Trips")
        // From here on the file's own helpers take over from the deck's driver; the album view is
        // recognised by a photo tile's label in any window.
        waitFor { node("a.jpg") != null }
        return images
    }

    /**
     * Runs the main looper for a few frames.
     */
    private fun pump() {
        // Each of the three rounds draws every compose root into a fresh 720×1280 bitmap and moves
        // the looper clock 16 ms ahead, so a change is laid out and its posted work runs within
        // one call.
        val looper = shadowOf(Looper.getMainLooper())
        val frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        // Compose lays out when the window draws, which a test window never does: draw here.
        repeat(3) {
            roots().forEach { it.view.draw(Canvas(frame)) }
            looper.idleFor(Duration.ofMillis(16))
        }
    }

    /** Runs the main looper until [done], while the album work runs on the IO threads. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 300 rounds of three frames each, plus 20 ms of real sleep, which gives work on IO
        // threads time to finish. On timeout the error lists every non-empty label across all
        // windows.
        repeat(300) {
            pump()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached; on screen: " + nodes().map { it.label() }.filter { it.isNotEmpty() })
    }

    /** Every window's compose roots: the activity, dialogs and popup menus. */
    private fun roots(): List<ViewRootForTest> {
        // mViews is hidden, so it is read by reflection; it holds one root view per window,
        // including dialogs and popup menus that sit outside the activity's hierarchy.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val found = mutableListOf<ViewRootForTest>()
        // Keeps recursing below a ViewRootForTest, so roots nested inside another root are
        // collected too.
        fun walk(view: View) {
            if (view is ViewRootForTest) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        views.toList().forEach(::walk)
        return found
    }

    /**
     * Walks the unmerged tree, so a tile's text stays on its own node instead of being folded into
     * a clickable parent; tap climbs to that parent itself.
     */
    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    /**
     * All Text values come first, then all content descriptions, joined with spaces; e.g. Text
     * "a.jpg" with no description gives "a.jpg", and a node with neither gives "".
     */
    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    /**
     * Takes the last match in window order and then tree order, so a label in a popup or dialog
     * added later wins over the same label behind it.
     */
    private fun node(label: String): SemanticsNode? = nodes().lastOrNull { it.label() == label }

    /** Taps (or long-presses) the clickable element that shows [label]. */
    private fun tap(label: String, long: Boolean = false) {
        // Throws when nothing shows the label. Otherwise it climbs through the parents until one
        // carries the action, because the label usually sits on a child of the clickable node; if
        // no ancestor has the action, target ends null and the !! below throws.
        var target: SemanticsNode? = node(label) ?: throw AssertionError("no \"$label\" on screen")
        val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        while (target != null && action !in target.config) target = target.parent
        // Calls the semantics action directly, so no hit testing or touch timing is involved.
        target!!.config[action].action!!.invoke()
        pump()
    }

    @Test
    fun theAlbumsPhotosShow() {
        openTrips()

        // All three seeded tiles must be present, and the count text must read exactly three.
        assertTrue(listOf("a.jpg", "b.jpg", "c.jpg").all { node(it) != null })
        assertTrue(node("3 张照片") != null)
    }

    @Test
    fun theSortMenuReordersThePhotos() {
        openTrips()
        // Keeps only labels ending in .jpg, without repeats and in first-seen order, so a name
        // that appears on two nodes counts once.
        fun order() = nodes().map { it.label() }.filter { it.endsWith(".jpg") }.distinct()

        tap("更多")
        tap("按名称排序")
        // Sorting by name must give c, b, a; the newest-first choice then restores a, b, c.
        waitFor { order() == listOf("c.jpg", "b.jpg", "a.jpg") }
        tap("最新在前")
        waitFor { order() == listOf("a.jpg", "b.jpg", "c.jpg") }
    }

    @Test
    fun twoSelectedPhotosMovedToAnotherAlbumEndUpInItsFolder() {
        // Keyed by display name so each URI can be checked after the move. A long press starts
        // selection and a plain tap then adds b, which makes two selected.
        val images = openTrips().associateBy { it.displayName }

        tap("a.jpg", long = true)
        tap("b.jpg")
        assertTrue(node("已选 2 项") != null)
        tap("移动到图集")
        tap("Family")

        // The wait is on b because the move finishes off the main thread; a is then checked
        // directly, and c must still sit in Trips.
        waitFor { relativePath(images.getValue("b.jpg").uri) == "Pictures/Tabula/Family/" }
        assertEquals("Pictures/Tabula/Family/", relativePath(images.getValue("a.jpg").uri))
        assertEquals("Pictures/Tabula/Trips/", relativePath(images.getValue("c.jpg").uri))
        // The album view refreshes after the move, and Trips drops from three photos to one.
        waitFor { node("1 张照片") != null }
    }

    @Test
    fun renamingAnAlbumMovesItsPhotos() {
        val images = openTrips()

        tap("更多")
        tap("编辑相册")
        // The edit dialog's name field is taken as the last node that has SetText; setting text
        // through that action replaces the whole value.
        val field = nodes().last { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Holiday"))
        pump()
        tap("确定")

        // The rename is checked in storage: every photo's relative path must name the new folder,
        // and the manager must no longer list an album with the id Trips.
        waitFor { node("Holiday") != null && images.all { relativePath(it.uri) == "Pictures/Tabula/Holiday/" } }
        assertTrue(images.all { relativePath(it.uri) == "Pictures/Tabula/Holiday/" })
        assertTrue(manager.albums.value.none { it.id == "Trips" })
    }

    @Test
    fun hidingAnAlbumTakesItOutOfTheDecksTargets() {
        openTrips()

        tap("更多")
        tap("隐藏相册")
        // The second label confirms in the dialog that the menu item opens.
        tap("隐藏")

        // The deck files photos only into albums that aren't hidden (DeckContentLambda).
        waitFor { manager.albums.value.filter { !it.isHidden }.none { it.id == "Trips" } }
        // Back in the gallery, which no longer shows it.
        waitFor { node("Family") != null && node("Trips") == null }
    }

    @Test
    fun anAlbumThatStillHoldsPhotosIsNotDeleted() {
        // The album still holds three photos, so the delete must fail: the latest toast has to be
        // the failure text, and the album, its count, its files and the on-screen count all stay
        // the same.
        val images = openTrips()

        tap("更多")
        tap("删除相册")
        tap("删除")

        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast())
        assertTrue(manager.albums.value.any { it.id == "Trips" && it.imageCount == 3 })
        assertTrue(images.all { relativePath(it.uri) == "Pictures/Tabula/Trips/" })
        assertTrue(node("3 张照片") != null)
    }

    @Test
    fun aSelectedPhotoDeletedForGoodLeavesTheAlbumOnceTheUserAllows() {
        openTrips()

        tap("a.jpg", long = true)
        // The first "删除" is the selection bar's action and the second confirms in the app's own
        // dialog; only then does the system request appear.
        tap("删除")
        tap("删除")
        // Acts out the user's Allow: MediaStoreStandIn removes the items named in the pending
        // intent's saved intent, and the result is then sent with RESULT_OK under the request's
        // code.
        val request = shadowOf(activity).lastIntentSenderRequest!!
        MediaStoreStandIn.approveDeleteRequest(activity, shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent)
        activity.activityResultRegistry.dispatchResult(request.requestCode, android.app.Activity.RESULT_OK, null)

        waitFor { ShadowToast.getTextOfLatestToast() == "已永久删除 1 张图片" && node("a.jpg") == null }
        // The repository is read again: three seeded photos minus one deleted leaves 2.
        assertEquals(2, runBlocking { ImageRepository(app).loadAllImages(app) }.size)
    }

    @Test
    fun aTapOnAPhotoOpensTheViewer() {
        openTrips()

        tap("b.jpg")

        // The viewer's position text is a digit, " / " and 3, e.g. "2 / 3". No selection count may
        // appear, so the tap opened the photo instead of selecting it.
        waitFor { nodes().any { Regex("\\d / 3").matches(it.label()) } }
        assertTrue(node("已选 1 项") == null)
    }

    @Test
    fun aDragAddsEachPhotoItPassesToTheSelection() {
        openTrips()
        tap("a.jpg", long = true)
        // From b to c: a drag that starts on an unselected photo adds what it passes to the selection.
        val from = node("b.jpg")!!.boundsInRoot.center
        val to = node("c.jpg")!!.boundsInRoot.center

        // Touches go straight to the activity's compose view, whose space matches the root bounds
        // read above.
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val down = android.os.SystemClock.uptimeMillis()
        // Every event shares one down time, its event time moves 16 ms per step, and y stays on
        // b's row; each event is followed by a pump.
        fun send(action: Int, x: Float, t: Long) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + t, action, x, from.y, 0))
            pump()
        }
        send(android.view.MotionEvent.ACTION_DOWN, from.x, 0)
        // Ten moves step x evenly from b's center to c's; step 5 lies halfway between them.
        for (i in 1..10) send(android.view.MotionEvent.ACTION_MOVE, from.x + (to.x - from.x) * i / 10, i * 16L)
        send(android.view.MotionEvent.ACTION_UP, to.x, 200)

        // a from the long press plus b and c from the drag makes three selected.
        waitFor { node("已选 3 项") != null }
    }

    @Test
    fun twoSelectedPhotosCopiedToAnotherAlbumStayInBoth() {
        val images = openTrips()

        tap("a.jpg", long = true)
        tap("b.jpg")
        tap("复制到图集")
        tap("Family")

        // A copy leaves the originals in place: Family's count reaches 2, every path still names
        // Trips, and Trips keeps all three.
        waitFor { manager.albums.value.any { it.id == "Family" && it.imageCount == 2 } }
        assertTrue(images.all { relativePath(it.uri) == "Pictures/Tabula/Trips/" })
        assertTrue(manager.albums.value.any { it.id == "Trips" && it.imageCount == 3 })
    }

    @Test
    fun theCoverPickedInTheEditDialogIsKept() {
        openTrips()
        // picked is any Trips photo other than the cover shown now, so a kept choice can be told
        // apart from the default.
        val shown = manager.albums.value.first { it.id == "Trips" }.coverUri
        val choices = runBlocking { manager.imageRepository.queryByBucket("Trips") }.map { it.uri.toString() }
        val picked = choices.first { it != shown }

        tap("更多")
        tap("编辑相册")
        // Cover thumbnails are matched by the content description "封面" and indexed by picked's
        // position in choices, which relies on the dialog listing them in queryByBucket's order.
        var cover: SemanticsNode? = nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("封面") }[choices.indexOf(picked)]
        // Climbs from the image to its clickable ancestor; cover!! throws if no ancestor is
        // clickable.
        while (SemanticsActions.OnClick !in cover!!.config) cover = cover.parent
        cover.config[SemanticsActions.OnClick].action!!.invoke()
        pump()
        tap("确定")

        waitFor { manager.albums.value.first { it.id == "Trips" }.coverUri == picked }
        // Read back from storage by a fresh manager, after a rescan of the library.
        AlbumManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val reloaded = AlbumManager.getInstance(app)
        runBlocking { reloaded.refresh() }
        assertEquals(picked, reloaded.albums.value.first { it.id == "Trips" }.coverUri)
    }

    @Test
    fun withDeleteConfirmOffADeleteAsksOnlyTheSystem() {
        // commit writes the setting synchronously, so it is in place before the app starts; it
        // turns off the app's own confirmation step.
        SettingsStore.forContext(app).prefs.edit().putBoolean("delete_confirm", false).commit()
        openTrips()

        tap("a.jpg", long = true)
        tap("删除")

        // No app dialog titled "删除图片" appears, yet a system intent-sender request has already been
        // made, which means the single tap went straight to the system.
        assertTrue(node("删除图片") == null && shadowOf(activity).lastIntentSenderRequest != null)
    }
}
