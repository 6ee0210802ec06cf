package com.drameza.v3.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.TextView
import app.screens.addPhoto
import app.screens.closeApp
import app.screens.forgetAppSingletons
import app.screens.startApp
import app.settings.SettingsStore
import app.ui.screens2.WidgetPinAction
import com.drameza.v3.R
import com.drameza.v3.stubs.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TabulaWidgetProviderTest {

    @Test
    fun tappingThePlacedWidgetOpensMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Placing a widget runs the provider's onUpdate and applies its views.
        val id = widgets.createWidgets(TabulaWidgetProvider::class.java, R.layout.widget_tabula, 1).single()

        // The click on the widget's view must start an activity; the assertion below reads which
        // one.
        widgets.getViewFor(id).performClick()

        assertEquals("com.drameza.v3.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun addWidgetInTheLabPinsThisProvider() {
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        // Robolectric reports pinning as unsupported unless it is enabled here.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        var followedUp = false

        // The lab's "add widget" row (kind 2).
        WidgetPinAction(app, { followedUp = true }, 2).invoke()

        // The launcher placed one widget of this provider, as the lab's widget count reads it.
        assertEquals(1, manager.getAppWidgetIds(ComponentName(app, TabulaWidgetProvider::class.java)).size)
        // The callback given to WidgetPinAction must have run by the time invoke returns.
        assertTrue(followedUp)
    }

    @Test
    fun thePlacedWidgetShowsThePhotosLeftWhenTheAppIsLeftMidBatch() {
        val app = RuntimeEnvironment.getApplication()
        MediaStoreStandIn.install()
        forgetAppSingletons()
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it) }
        SettingsStore.forContext(app).prefs.edit().putBoolean("fluid_cloud_enabled", true).commit()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The widget is placed before the app starts, so its count must be refreshed while the app
        // runs or when it closes.
        val id = widgets.createWidgets(TabulaWidgetProvider::class.java, R.layout.widget_tabula, 1).single()
        val deck = startApp()
        // "1 / 3" means the deck is showing the first of the three photos.
        deck.waitUntil { deck.has("1 / 3") }

        closeApp()

        // With three photos and the deck on "1 / 3" when the app closes, the widget must read 2,
        // one fewer than the total.
        assertEquals("2 张待整理", widgets.getViewFor(id).findViewById<TextView>(R.id.widget_count)!!.text.toString())
    }
}
