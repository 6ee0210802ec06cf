/*
 * Shows one system album's photo grid and viewer by handing the context and the shared state
 * holders straight to ScreenContentComposable. selectedImage names the bucket, and currentScreen
 * is how the body navigates away.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.navigation.AppScreen
import app.ui.ScreenContentComposable

/**
 * SYSTEM_ALBUM_VIEW: the photos of the system bucket named in [selectedImage] as a grid, with the
 * HDR/Live badges and the viewer (body: [ScreenContentComposable]).
 */
@Composable
fun ImageViewerScreen(
    context: Context,
    selectedImage: MutableState<String?>,
    currentScreen: MutableState<AppScreen>,
    showHdrBadges: MutableState<Boolean>,
    showMotionBadges: MutableState<Boolean>,
    playMotionSound: MutableState<Boolean>,
    motionSoundVolume: MutableIntState
) {
    // Unlike its neighbours, this is called directly as a composable instead of returning a body
    // that has to be invoked.
    ScreenContentComposable(
        context, selectedImage, currentScreen, showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume
    )
}
