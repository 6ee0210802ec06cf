/*
 * Starts the app for screen tests and cleans up after them. startApp marks the first-run steps
 * done, grants photo access, builds MainActivity and keeps its controller in a file-level variable
 * that closeApp later pauses, stops and destroys. forgetAppSingletons clears the cached instances
 * between tests, addPhoto seeds MediaStoreStandIn, and answerDeleteRequest acts out the user's
 * reply to the last system delete request.
 */
package app.screens

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import app.album.AlbumCleanupEngine
import app.album.AlbumManager
import app.album.AlbumWeightCalculator
import app.album.CleanupRepository
import app.album.ImageRepository
import app.album.RecommendationEngine
import app.hash.HashCache
import app.settings.SettingsStore
import com.drameza.v3.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender

/**
 * The app from its start, past the first run: photo access granted, disclaimer and onboarding done, so MainActivity
 * opens on the deck. A test puts its photos in the MediaStore stand-in first ([addPhoto]) and then drives the app
 * with the returned driver (needs @GraphicsMode(NATIVE) on the test class).
 */
fun startApp(): ComposeDriver {
    val app = RuntimeEnvironment.getApplication()
    // Written before the activity is built, so it opens on the deck instead of the first-run
    // screens.
    SettingsStore.forContext(app).apply {
        setOnboardingCompleted(true)
        setDisclaimerAccepted(true)
    }
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    unstickUiDispatcher()
    // setup() takes the activity through create, start and resume; the controller is kept in
    // started so closeApp can end it.
    return ComposeDriver(Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get())
}

/**
 * Holds one app at a time: a second startApp call replaces it, and closeApp only ends the latest
 * one.
 */
private var started: ActivityController<MainActivity>? = null

/** Ends the app [startApp] opened (its compositions and their coroutines), so that it can't act in later tests. */
fun closeApp() {
    // Does nothing when no app was started; idling afterwards runs whatever the teardown posted.
    started?.pause()?.stop()?.destroy()
    started = null
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

/** Forgets the app's singletons, which outlive a test, so that the next test builds them afresh. */
fun forgetAppSingletons() {
    // These four keep a private static field named instance, which is cleared by reflection; the
    // four below expose instance as an assignable property.
    for (type in listOf(AlbumManager::class.java, SettingsStore::class.java, AlbumCleanupEngine::class.java, HashCache::class.java)) {
        type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    ImageRepository.instance = null
    CleanupRepository.instance = null
    RecommendationEngine.instance = null
    AlbumWeightCalculator.instance = null
}

/** Writes a small JPEG under [folder] into the MediaStore stand-in, which the test has installed. */
fun addPhoto(name: String, folder: String = "DCIM/Camera/", color: Int = Color.BLUE): Uri {
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.RELATIVE_PATH, folder)
    }
    // The !! throws if the insert returns no URI; the default is a blue 8×6 JPEG at quality 90
    // under DCIM/Camera/.
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return uri
}

/** The user's answer to the last system delete request the app showed; "Allow" deletes its items from the stand-in. */
fun ComposeDriver.answerDeleteRequest(allow: Boolean) {
    // Reads the latest request the activity launched. Without allow nothing is deleted and
    // RESULT_CANCELED is sent; either way the result goes to the request's code, followed by 300
    // ms of frames so the app can react.
    val request = shadowOf(activity).lastIntentSenderRequest!!
    if (allow) {
        val intent = shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent
        com.drameza.v3.stubs.MediaStoreStandIn.approveDeleteRequest(activity, intent)
    }
    activity.activityResultRegistry.dispatchResult(request.requestCode, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    advance(300)
}
