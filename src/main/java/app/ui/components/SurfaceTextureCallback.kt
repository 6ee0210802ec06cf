/*
 * Keeps a Surface in Compose state that follows the TextureView's texture: it is created when the
 * texture appears and released and cleared when the texture is destroyed.
 */
package app.ui.components

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.MutableState

class SurfaceTextureCallback(private val surfaceState: MutableState<Surface?>) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        surfaceState.value = Surface(surfaceTexture)
    }
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        surfaceState.value?.release()
        surfaceState.value = null
        // Returning true lets TextureView release the texture now that the Surface is released.
        return true
    }
    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    }
    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }
}
