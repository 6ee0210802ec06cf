/*
 * Checks the first-run flow: the onboarding pager offers personalisation only on its last page,
 * and finishing the personalisation steps writes five choices to SettingsStore. setUp clears
 * SettingsStore's static instance by reflection before each test, so forContext is called against
 * this test's fresh application rather than returning a store from an earlier test.
 */
package app.screens

import app.settings.ButtonStyle
import app.settings.FilterMode
import app.settings.SettingsStore
import app.settings.SortMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Onboarding, personalisation and the disclaimer, called the way TabulaApp calls them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FirstRunScreensTest {
    private lateinit var store: SettingsStore

    @Before
    fun setUp() {
        // The private static field "instance" is made accessible and set to null; a null receiver
        // is what a static field takes.
        SettingsStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        store = SettingsStore.forContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun onboardingOffersPersonalisationOnItsLastPage() {
        var personalize = 0
        var skip = 0
        val screen = ComposeDriver { OnboardingScreen({ personalize++ }, { skip++ }) }
        assertFalse(screen.has("个性化设置"))

        // Two left swipes move from the first page to the last, where "个性化设置" appears.
        screen.swipe(0.9f, 0.5f, 0.1f, 0.5f)
        screen.swipe(0.9f, 0.5f, 0.1f, 0.5f)
        screen.tap("个性化设置")

        assertEquals(1, personalize)
        assertEquals(0, skip)
    }

    @Test
    fun finishingPersonalisationStoresTheFiveChoices() {
        var done = 0
        val screen = ComposeDriver { PersonalizationScreen(store, { done++ }, {}) }

        screen.tap("日期 (Jan 2026)")
        screen.tap("继续")
        screen.tap("自适应样式")
        screen.tap("继续")
        screen.tap("轻掠模式")
        screen.tap("继续")
        screen.tap("相似推荐")
        screen.tap("继续")
        // The third toggle on the final step is switched on; it is what makes quick_action_enabled
        // true below.
        screen.tap(screen.toggles()[2].boundsInRoot)
        // done stays 0 through every "继续" and changes only on "开始使用".
        assertEquals(0, done)
        screen.tap("开始使用")

        assertEquals(1, done)
        assertEquals(SortMode.DATE, store.getSortMode())
        assertEquals(FilterMode.ADAPTIVE, store.getFilterMode())
        assertEquals(ButtonStyle.DRAW, store.getButtonStyle())
        assertEquals("SIMILAR", store.prefs.getString("recommend_mode", null))
        assertTrue(store.prefs.getBoolean("quick_action_enabled", false))
    }
}
