/*
 * Bridges a scan's progress to a float callback; every value passed to post is forwarded on the
 * main thread.
 */
package app.album

import app.ui.screens2.FloatStateCallback

/**
 * Runs [source]'s scan; each progress value goes to [callback] on the main thread through
 * [PostFloatCoroutine].
 */
@Suppress("UNCHECKED_CAST")
suspend fun collectFromSource(source: AlbumFlowSource, callback: FloatStateCallback) {
    val post = PostFloatCoroutine(callback, null) as suspend (Float) -> Unit
    source.scan(post)
}
