/*
 * Shows the given particle sources in a ConfettiView with the given modifier.
 */
package app.ui.particles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.ParticleSource

@Composable
fun ParticleOverlayContent(modifier: Modifier, list: List<ParticleSource>) {
    ConfettiView(modifier,list)
}
