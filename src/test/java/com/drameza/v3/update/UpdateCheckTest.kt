/*
 * Runs the update check end to end against a local HTTP release server. check() writes an APK
 * file, serves a release of the given version, points the update_release_url setting at it and may
 * stop the server first. It then runs UpdateCheckLoader to completion and returns the status the
 * loader set. The tests take 3.4.0 as newer and 3.3.3 as equal to the app's own version; an
 * unreachable server must give ErrorState.
 */
package com.drameza.v3.update

import androidx.compose.runtime.mutableStateOf
import app.settings.SettingsStore
import app.ui.screens2.ErrorState
import app.ui.screens2.NewVersion
import app.ui.screens2.UpToDateStatus
import app.ui.screens2.UpdateCheckLoader
import app.ui.screens2.UpdateStatus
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** "检查更新" as MultiAction launches it: UpdateCheckLoader against the release server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Kept so that stop() after each test shuts the server down, even when an assertion fails
     * midway.
     */
    private var server: ReleaseServerStandIn? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun check(versionName: String, stopFirst: Boolean = false): UpdateStatus {
        // The server only needs the file to exist, since it serves files by name.
        folder.newFile("tabula.apk").writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
        val release = ReleaseServerStandIn(folder.root, versionName, "tabula.apk").also { server = it }
        SettingsStore.forContext(RuntimeEnvironment.getApplication()).prefs.edit()
            .putString("update_release_url", release.releaseUrl).commit()
        if (stopFirst) release.stop()
        // checking starts true; the assertFalse below proves the loader cleared it, whatever the
        // outcome.
        val checking = mutableStateOf(true)
        val status = mutableStateOf<UpdateStatus>(UpToDateStatus())
        runBlocking { UpdateCheckLoader(checking, status)() }
        assertFalse(checking.value)
        return status.value
    }

    @Test
    fun aNewerReleaseIsOffered() {
        val status = check("3.4.0")
        assertTrue(status is NewVersion)
        assertEquals("3.4.0", (status as NewVersion).info.versionName)
        assertTrue(status.info.apkUrl.endsWith("/tabula.apk"))
    }

    @Test
    fun theSameVersionIsUpToDate() {
        // A fresh UpToDateStatus is compared, so this passes only if UpToDateStatus compares by
        // value.
        assertEquals(UpToDateStatus(), check("3.3.3"))
    }

    @Test
    fun aStoppedServerShowsTheErrorState() {
        // Stopping the server first makes the request fail. The loader must turn that into
        // ErrorState rather than throw, since an exception would escape runBlocking and fail the
        // test.
        assertTrue(check("3.4.0", stopFirst = true) is ErrorState)
    }
}
