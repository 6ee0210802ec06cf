@file:JvmName("ComposeBridge")
@file:JvmMultifileClass

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.components.ImageCard
import app.ui.components.ImageCardPlaceholder
import app.ui.components.MediaBadge
import com.drameza.v3.data.model.ImageFile

/** [ImageCard] for Java callers, which pass its corner radius and elevation as dp floats. */
@Suppress("UNCHECKED_CAST")
@Composable
fun imageCard(file: ImageFile, modifier: Modifier, cornerRadius: Float, elevation: Float, badges: List<*>, scale: ContentScale) =
    ImageCard(file, modifier, cornerRadius.dp, elevation.dp, badges as List<MediaBadge>, scale)

/** [ImageCardPlaceholder] for Java callers, with its corner radius and elevation as dp floats. */
@Composable
fun imageCardPlaceholder(modifier: Modifier, cornerRadius: Float, elevation: Float) =
    ImageCardPlaceholder(modifier, cornerRadius.dp, elevation.dp)
