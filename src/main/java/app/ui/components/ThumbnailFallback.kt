package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A small bitmap of [uri] for the card's fly-away animations when Coil's cache has none: the
 * system thumbnail, else the image decoded down to the target size.
 */
suspend fun ThumbnailFallback(context: Context, uri: Uri, targetWidth: Int = 250, targetHeight: Int = 250): Bitmap? =
    withContext(Dispatchers.IO) {
        try {
            context.contentResolver.loadThumbnail(uri, Size(targetWidth, targetHeight), null)
        } catch (e: Exception) {
            GenieEffect.loadScaledBitmap(context, uri, targetWidth, targetHeight)
        }
    }
