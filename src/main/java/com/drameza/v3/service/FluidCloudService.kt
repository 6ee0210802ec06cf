/*
 * Runs as a foreground service whose only work is one ongoing low-importance notification showing
 * the remaining photo count. Each start command rebuilds the notification from the intent extra
 * and posts it again under the same ID, so a later start replaces the count. Destroying the
 * service removes the notification.
 */
package com.drameza.v3.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.drameza.v3.R

/**
 * 模拟流体云：while a batch is left unfinished, an ongoing notification shows how many photos are
 * left. MainActivity.onStop starts this service with "remaining_count" and onResume stops it.
 */
class FluidCloudService : Service() {

    /**
     * Binding is not supported; the service is only started and stopped.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra shows a count of 0.
        val remaining = intent?.getIntExtra("remaining_count", 0) ?: 0
        // startForegroundService requires startForeground soon after the start, so it runs first.
        startForeground(NOTIFICATION_ID, buildNotification(remaining))
        // If the system kills the process, the service is not recreated, so the notification does
        // not come back.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // REMOVE takes the ongoing notification away together with the foreground state.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private fun buildNotification(remaining: Int): Notification {
        val manager = getSystemService(NotificationManager::class.java)!!
        // Creating a channel whose ID already exists adds no second channel, so every start reuses
        // the same one.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "流体云", NotificationManager.IMPORTANCE_LOW)
        )
        // A tap brings the app back, where onResume stops this service.
        val open = packageManager.getLaunchIntentForPackage(packageName)
        // Without a launch intent, the notification has no tap action.
        val contentIntent = open?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_app_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("还剩 $remaining 张照片待整理")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .build()
    }

    companion object {
        const val CHANNEL_ID = "fluid_cloud"
        const val NOTIFICATION_ID = 1001
    }
}
