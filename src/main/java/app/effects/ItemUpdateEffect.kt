/*
 * Adapts a RecommendationEngine to the deck's suspend batch-fetch function type. Each call builds
 * a new RecommendFetchJob from the images, the engine and the count, and returns what that job's
 * run produces; no state carries over between calls.
 */
package app.effects

import app.album.RecommendFetchJob
import app.album.RecommendationEngine
import com.drameza.v3.data.model.ImageFile
import kotlin.coroutines.Continuation

/**
 * The deck's batch fetcher (kind 1, the one MainScreenContent builds): the next [count] photos of
 * [images] picked by [engine] in its recommendation mode. The null completion is the coroutine
 * the compiled lambda was built with; a fresh one comes with every call.
 */
class ItemUpdateEffect(
    private val engine: RecommendationEngine,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (List<ImageFile>, Int) -> List<ImageFile> {
    override suspend fun invoke(images: List<ImageFile>, count: Int): List<ImageFile> =
        RecommendFetchJob(images, engine, count).run()
}
