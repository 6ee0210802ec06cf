/*
 * Checks settings screens reached from the deck's settings button. Each test opens them through
 * startApp and openSettings, acts by taps, swipes or toggles, and then reads the stored value from
 * SettingsStore's preferences and, where shown, the label on screen. The slider and bar tests
 * derive touch points from a text node's bounds in the 720×1280 px root (xhdpi, 2 px a dp) and
 * pass swipe those sizes as fractions. setUp installs MediaStoreStandIn and forgets app
 * singletons, and restoreHaptics undoes the process-wide change made to VibrationHelper.
 */
package app.screens

import android.os.Vibrator
import app.permissions.VibrationHelper
import app.settings.SettingsStore
import app.settings.ThemeMode
import androidx.compose.ui.geometry.Rect
import com.drameza.v3.stubs.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVibrator

/** The settings jobs, each reached from the deck's settings button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsJobsTest {

    /**
     * A getter, so each read returns the store for the current test's application.
     */
    private val settings get() = SettingsStore.forContext(RuntimeEnvironment.getApplication())

    private fun openSettings(page: String? = null): ComposeDriver = startApp().apply {
        tapLabel("设置")
        // A sub-page, when named, is tapped right after the settings screen opens.
        if (page != null) tap(page)
    }

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
    }

    /** VibrationHelper is one object for the whole run: the next test starts with haptics on again. */
    @After
    fun restoreHaptics() = VibrationHelper.configure(true, 70)

    @Test
    fun themeChoiceIsStoredAndShown() {
        val app = openSettings()
        app.tap("主题模式")
        app.tap("深色模式")

        assertEquals(ThemeMode.DARK, settings.getThemeMode())
        // The chosen mode's short label "深色" then shows on the row.
        assertTrue(app.has("深色"))
    }

    @Test
    fun theAlbumTagRowCountsTheAlbums() {
        // Two albums holding three photos.
        addPhoto("a.jpg", "Pictures/Tabula/Trips/")
        addPhoto("b.jpg", "Pictures/Tabula/Trips/")
        addPhoto("c.jpg", "Pictures/Tabula/Pets/")
        val app = openSettings()
        // Trips and Pets, two folders under Pictures/Tabula/, count as two albums, whatever number
        // of photos each holds.
        app.waitUntil { app.has("2 个图集") }
    }

    @Test
    fun batchSizeChoiceIsStored() {
        val app = openSettings("显示设置")
        app.tap("每组显示数量")
        app.tap("30 张")

        // 15 is only the fallback when the key is missing.
        assertEquals(30, settings.prefs.getInt("batch_size", 15))
        assertTrue(app.has("30 张"))
    }

    @Test
    fun resettingTheQuickButtonPutsItBackInPlace() {
        // Written with commit before the app starts, with x moved away from its reset position.
        settings.prefs.edit().putBoolean("quick_action_enabled", true).putFloat("quick_action_btn_x", 0.2f).commit()
        val app = openSettings("显示设置")
        // Scrolls the page up so that "重置按钮位置" can be reached.
        app.swipe(0.5f, 0.9f, 0.5f, 0.2f)
        app.tap("重置按钮位置")

        assertEquals("按钮位置已重置", ShadowToast.getTextOfLatestToast())
        // Resetting puts x back at 0.7.
        assertEquals(0.7f, settings.prefs.getFloat("quick_action_btn_x", 0f))
    }

    @Test
    fun vibrationSwitchTurnsHapticsOff() {
        val app = openSettings("振动与声音")
        val vibrator = shadowOf(app.activity.getSystemService(Vibrator::class.java))
        // Clears the shadow's state, so that isVibrating reflects only the next call.
        ShadowVibrator.reset()
        VibrationHelper.vibrateMedium(app.activity)
        assertTrue(vibrator.isVibrating)

        // The first toggle on this page is the haptics switch.
        app.tap(app.toggles().first().boundsInRoot)
        ShadowVibrator.reset()
        VibrationHelper.vibrateMedium(app.activity)

        assertFalse(settings.prefs.getBoolean("haptic_enabled", true))
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun draggingTheStrengthBarStoresItAndPreviewsOnRelease() {
        val app = openSettings("振动与声音")
        val vibrator = shadowOf(app.activity.getSystemService(Vibrator::class.java))
        ShadowVibrator.reset()
        // The bar lies 8 dp under the title's 32 dp row.
        val y = (app.textNode("振动强度")!!.boundsInRoot.center.y + 56f) / 1280f
        // 56 px is 28 dp: 16 dp from the title row's centre to its bottom, 8 dp of gap, and 4 dp
        // into the bar. Dividing by 1280 turns that into swipe's fraction, and the drag runs from
        // 120 px to 710 px of 720, to the bar's right end.
        app.swipe(120f / 720f, y, 710f / 720f, y)

        assertEquals(100, settings.prefs.getInt("haptic_strength", 70))
        // The preview on release lasts 30 ms at the stored strength of 100.
        assertEquals(30L, vibrator.milliseconds)
    }

    @Test
    fun tagSelectionModePersists() {
        val app = openSettings("实验室")
        app.tap("弹层列表选择")

        assertEquals("LIST_POPUP", settings.prefs.getString("tag_selection_mode", null))
    }

    @Test
    fun draggingTheSwitchSpeedSliderStoresIt() {
        val app = openSettings("实验室")
        // The slider lies under its hint, 8 dp below it and 24 dp tall (2 px a dp, 720 px wide).
        val hint = app.textNode("数值越大，滑动时标签切换越灵敏")!!.boundsInRoot
        // 40 px is 20 dp: the 8 dp gap plus 12 dp down to the middle of the 24 dp slider.
        val y = (hint.bottom + 40f) / 1280f
        app.swipe(100f / 720f, y, 710f / 720f, y)

        // Dragged to its right end, the slider stores its top value, 2.0.
        assertEquals(2.0f, settings.prefs.getFloat("tag_switch_speed", 1f), 0.001f)
    }

    @Test
    fun theSwitchSpeedLabelFollowsItsSlider() {
        val app = openSettings("实验室")
        val caption = app.textNode("数值越大，滑动时标签切换越灵敏")!!.boundsInRoot
        // A tap near the right end of the slider under the caption.
        app.tap(Rect(650f, caption.bottom + 40f, 650f, caption.bottom + 40f))

        // A zero-size Rect at x = 650 px marks a single point near the slider's right end.
        val speed = settings.prefs.getFloat("tag_switch_speed", 1f)
        assertTrue("$speed", speed > 1.5f)
        // String.format uses the default locale, so a speed of 1.8 is looked for as "1.8x".
        assertTrue(app.texts().toString(), app.has(String.format("%.1fx", speed)))
    }

    @Test
    fun reminderSwitchesPersist() {
        val app = openSettings("提醒设置")
        // Destructuring takes the page's first two toggles in order.
        val (deleteConfirm, remindOriginals) = app.toggles()
        app.tap(deleteConfirm.boundsInRoot)
        app.tap(remindOriginals.boundsInRoot)

        assertFalse(settings.prefs.getBoolean("delete_confirm", true))
        // Switching the originals reminder stores MANUAL_IN_ALBUMS as the deletion strategy.
        assertEquals("MANUAL_IN_ALBUMS", settings.prefs.getString("source_image_deletion_strategy", null))
    }
}
