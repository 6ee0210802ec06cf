/*
 * Starts FluidCloudService with a remaining count of 7 in its intent and checks the notification
 * it posts. There must be exactly one, ongoing, on CHANNEL_ID, and it must be the service's
 * foreground notification. Its text must carry the count, and destroying the service must remove
 * it.
 */
package com.drameza.v3.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FluidCloudServiceTest {

    @Test
    fun startingWithSevenLeftShowsOngoingNotificationUntilStopped() {
        val app = RuntimeEnvironment.getApplication()
        // The intent MainActivity.onStop hands to startForegroundService.
        val intent = Intent(app, FluidCloudService::class.java).putExtra("remaining_count", 7)
        // create() then startCommand(0, 1) runs onCreate and onStartCommand, with flags 0 and
        // start id 1, before anything is checked.
        val controller = Robolectric.buildService(FluidCloudService::class.java, intent).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // single() fails the test if the service posted no notification or more than one.
        val posted = notifications.allNotifications.single()
        assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(FluidCloudService.CHANNEL_ID, posted.channelId)
        // The expected text embeds the 7 from the intent extra, so any change to the
        // notification's wording breaks this assertion.
        assertEquals("还剩 7 张照片待整理", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(posted, shadowOf(controller.get()).lastForegroundNotification)

        // MainActivity.onResume stops the service.
        controller.destroy()
        // No notification may outlive the service.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
