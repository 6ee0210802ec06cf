package app.ui.screens2

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.settings.SettingsStore
import app.ui.labels
import app.ui.screenNodes
import app.ui.tap
import com.drameza.v3.stubs.ReleaseServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** "检查更新" on the about page and as MultiAction launches it (UpdateCheckLoader), against the release server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule
    val folder = TemporaryFolder()
    private var server: ReleaseServerStandIn? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun check(versionName: String, stopFirst: Boolean = false): UpdateStatus {
        folder.newFile("tabula.apk").writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
        val release = ReleaseServerStandIn(folder.root, versionName, "tabula.apk").also { server = it }
        SettingsStore.forContext(RuntimeEnvironment.getApplication()).prefs.edit()
            .putString("update_release_url", release.releaseUrl).commit()
        if (stopFirst) release.stop()
        val checking = mutableStateOf(true)
        val status = mutableStateOf<UpdateStatus>(UpToDateStatus())
        runBlocking { UpdateCheckLoader(checking, status)() }
        assertFalse(checking.value)
        return status.value
    }

    @Test
    fun aNewerReleaseIsDownloadedAndOfferedForInstall() {
        val app = RuntimeEnvironment.getApplication()
        folder.newFile("tabula.apk").writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
        val release = ReleaseServerStandIn(folder.root, "3.4.0", "tabula.apk").also { server = it }
        SettingsStore.forContext(app).prefs.edit().putString("update_release_url", release.releaseUrl).commit()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DownloadStatusResolver.StatusRow {} }
        ShadowLooper.idleMainLooper()

        tap(activity.window.decorView, "检查更新")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { root -> screenNodes(root).any { "发现新版本 3.4.0" in it.labels() } } }
        tap(dialog, "立即更新")

        // The system's part: DownloadManager fetches the APK, marks it done and broadcasts the completion.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val id = SettingsStore.forContext(app).prefs.getLong("pending_download_id", -1L)
        val request = downloads.getRequest(id)
        assertEquals(Uri.parse(release.address + "/tabula.apk"), shadowOf(request).uri)
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        val ready = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { root -> screenNodes(root).any { "下载完成" in it.labels() } } }
        tap(ready, "安装")

        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    /** Runs the main thread until [found] gives a value; the check itself runs on the IO threads. */
    private fun <T : Any> waitFor(found: () -> T?): T {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not shown")
    }

    @Test
    fun theSameVersionIsUpToDate() {
        assertEquals(UpToDateStatus(), check("3.3.3"))
    }

    @Test
    fun aStoppedServerShowsTheErrorState() {
        assertTrue(check("3.4.0", stopFirst = true) is ErrorState)
    }
}
