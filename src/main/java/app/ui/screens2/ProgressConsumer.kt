package app.ui.screens2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the clean-up engine's analysis progress (0..1) into [progress], which the clean-up sheet shows. [kind]
 * tells the collecting loaders apart (1: a month's clean-up, 2: the next album's); both keep the progress alike.
 */
class ProgressConsumer(private val progress: MutableState<Float>, private val kind: Int) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        progress.value = value.coerceIn(0f, 1f)
    }
}
