/*
 * Fills every placed widget from one RemoteViews: a count read from shared preferences and, when
 * the package has a launcher intent, a tap that opens it. updateAll sends all widget IDs of this
 * provider down the same path.
 */
package com.drameza.v3.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import app.settings.SettingsStore
import com.drameza.v3.R

/**
 * Home-screen widget pinned from the lab settings: the app's logo and name and the photos left in
 * the batch the app was left in (as MainActivity stores them); a tap opens the app.
 */
class TabulaWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The launcher intent of this package starts MainActivity.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val views = RemoteViews(context.packageName, R.layout.widget_tabula)
        // A missing key shows 0.
        val pending = SettingsStore.forContext(context).sharedPreferences.getInt("pending_batch_remaining", 0)
        views.setTextViewText(R.id.widget_count, "$pending 张待整理")
        if (open != null) {
            views.setOnClickPendingIntent(
                R.id.widget_root,
                PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
            )
        }
        // The same views object is applied to every widget ID, so all placed widgets show the same
        // count.
        for (id in appWidgetIds) {
            appWidgetManager.updateAppWidget(id, views)
        }
    }

    companion object {
        /** Redraws the placed widgets, once MainActivity has stored a new pending count. */
        fun updateAll(context: Context) {
            val manager = AppWidgetManager.getInstance(context)
            // A fresh provider instance works here because onUpdate keeps no state. With no
            // widgets placed, the ID array is empty and nothing is updated.
            TabulaWidgetProvider().onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, TabulaWidgetProvider::class.java)))
        }
    }
}
