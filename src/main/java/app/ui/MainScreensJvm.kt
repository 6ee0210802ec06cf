/*
 * Kotlin helpers called from the Java screens: Boolean readers for Compose states, the start of a
 * permanent delete, and the album-cover refresh. They join other files in one MainScreensKt class
 * on the JVM, so Java calls them as static methods of that class.
 */
@file:JvmMultifileClass
@file:JvmName("MainScreensKt")

package app.ui

import android.content.IntentSender
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.album.AlbumCoverProvider
import app.album.ImageDeleter
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Java screen bodies read TabulaApp's Boolean states through these (the getters of its delegated properties).
fun readBooleanState(state: State<*>): Boolean = state.value as Boolean

/**
 * Uses the same cast as readBooleanState, so it throws if the state holds null or a non-Boolean.
 */
fun readBooleanStateAlt(state: State<*>): Boolean = state.value as Boolean

fun readBooleanStateAlt2(state: State<*>): Boolean = state.value as Boolean

fun readBooleanState2(state: State<*>): Boolean = state.value as Boolean

/**
 * The permanent delete behind the recycle bin and the originals clean-up (MainScreens.kt's deleteSourceImages):
 * an empty list reports success at once; otherwise the system delete request runs and [onComplete] gets whether
 * the images are gone.
 */
fun checkPermissionsThenRun(
    scope: CoroutineScope,
    imageDeleter: ImageDeleter,
    onRequestDeletePermission: (IntentSender, (Boolean) -> Unit) -> Unit,
    images: List<ImageFile>,
    onComplete: (Boolean) -> Unit
) {
    if (images.isEmpty()) {
        // Reported synchronously on the caller's thread, with no coroutine launched.
        onComplete(true)
        return
    }
    // The deletion runs in a coroutine in scope, so this function returns before onComplete is
    // called.
    scope.launch { DeleteSourceImagesCoroutine(imageDeleter, images, onComplete, onRequestDeletePermission, scope)() }
}

/** The deck's album covers (MainScreens.kt's refreshAlbumCovers): one cover per album, in the albums' order. */
@Suppress("UNCHECKED_CAST")
fun updateAlbumItems(albums: State<*>, albumCoverProvider: AlbumCoverProvider, albumCovers: MutableState<Any?>) {
    // Writes a new list with one cover per album, in the albums' order. albums.value must be a
    // List, and its elements are used as Album.
    albumCovers.value = (albums.value as List<Album>).map { albumCoverProvider.getCover(it) }
}
