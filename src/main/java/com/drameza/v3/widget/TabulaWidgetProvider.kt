package com.drameza.v3.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import com.drameza.v3.R

/**
 * Home-screen widget pinned from the lab settings: the app's logo and name; a tap opens the app.
 */
class TabulaWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The launcher intent of this package starts MainActivity.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val views = RemoteViews(context.packageName, R.layout.widget_tabula)
        if (open != null) {
            views.setOnClickPendingIntent(
                R.id.widget_root,
                PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
            )
        }
        for (id in appWidgetIds) {
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}
