/*
 * Plays a motion photo's embedded video on a TextureView through one MediaPlayer kept for the
 * composable's life. The TextureView listener puts its surface into a state, and the loader is
 * keyed on that state. The loader's prepared state then gates the play/pause and volume jobs.
 * Leaving composition releases the player and the range source through DisposeEffect.
 */
@file:JvmName("MotionPhotoPlayer")

package app.ui.components

import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Plays the video part of a motion photo (the byte range [motionPhotoInfo] names inside the photo
 * file) on a TextureView. [play] starts and stops it; the volume follows the sound settings.
 */
@JvmName("play")
@Composable
fun MotionPhotoPlayer(
    uri: Uri,
    motionPhotoInfo: MotionPhotoInfo,
    modifier: Modifier,
    play: Boolean,
    soundEnabled: Boolean,
    volumePercent: Int
) {
    val context = LocalContext.current
    // One player per composition; a new uri or info reloads this same instance and does not build
    // a new one.
    val player = remember { MediaPlayer() }
    val surface = remember { mutableStateOf<Surface?>(null) }
    val prepared = remember { mutableStateOf(false) }
    val rangeDataSource = remember { mutableStateOf<UriMediaDataSource?>(null) }

    // Loads the range into the player once the surface exists, and again for another photo.
    LaunchedEffect(uri, motionPhotoInfo, surface.value) {
        @Suppress("UNCHECKED_CAST")
        (MotionVideoLoader(
            player, context, uri, motionPhotoInfo, soundEnabled, volumePercent,
            surface, prepared, rangeDataSource, play, null
        ) as suspend CoroutineScope.() -> Any?).invoke(this)
    }
    // Reruns when play flips and again once preparation finishes, so a play request made before
    // prepare still takes effect.
    LaunchedEffect(play, prepared.value) {
        @Suppress("UNCHECKED_CAST")
        (PlaybackToggleJob(play, player, prepared, null) as suspend CoroutineScope.() -> Any?).invoke(this)
    }
    // The volume is applied again after prepare and on any change to the sound settings.
    LaunchedEffect(soundEnabled, volumePercent, prepared.value) {
        @Suppress("UNCHECKED_CAST")
        (VolumeSyncJob(soundEnabled, volumePercent, player, prepared, null) as suspend CoroutineScope.() -> Any?)
            .invoke(this)
    }
    // Keyed on the player, which never changes, so disposal happens only when the composable
    // leaves.
    DisposableEffect(player) {
        DisposeEffect(player, surface, prepared, rangeDataSource, 0)
    }

    AndroidView(
        factory = { ctx ->
            TextureView(ctx).apply {
                // A non-opaque texture lets the content beneath show through until video frames
                // are drawn.
                isOpaque = false
                surfaceTextureListener = SurfaceTextureCallback(surface)
            }
        },
        modifier = modifier
    )
}
