package com.drameza.v3.widget

import android.appwidget.AppWidgetManager
import com.drameza.v3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabulaWidgetProviderTest {

    @Test
    fun tappingThePlacedWidgetOpensMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Placing a widget runs the provider's onUpdate and applies its views.
        val id = widgets.createWidgets(TabulaWidgetProvider::class.java, R.layout.widget_tabula, 1).single()

        widgets.getViewFor(id).performClick()

        assertEquals("com.drameza.v3.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
