/*
 * Runs an AlbumImageCollector over the query and items on the IO dispatcher, suspending until it
 * returns.
 */
package app.ui

import app.album.AlbumImageCollector
import app.album.AlbumManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun importImages(repository: AlbumManager, query: String, items: List<Any?>) {
    withContext(Dispatchers.IO) { AlbumImageCollector(repository, query, items as List<Long>).run() }
}
