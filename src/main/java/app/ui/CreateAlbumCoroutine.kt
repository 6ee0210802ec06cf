/*
 * Creates an album and files the pending image into it. Before that, it processes the head of the
 * pending archive queue on the IO dispatcher. Album creation also runs on IO, and the image is
 * classified using the new album's id and name. If any step throws, the rest are skipped, the
 * error is logged and an error toast is shown on Main.
 */
package app.ui

import android.content.Context
import android.util.Log
import app.album.AlbumManager
import app.album.createAlbum
import app.album.processPendingArchive
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.album.runSuspendBlock

suspend fun createAlbumCoroutine(repository: AlbumManager, title: String, albumId: Long?, albumName: String?, pendingUri: ImageFile, context: Context) {
        try {
            // Process the head of the pending archive queue first
            val nextPending = repository.pendingArchiveQueue.firstOrNull()
            // An empty queue gives null here, so the archive step is skipped.
            if (nextPending != null) {
                withContext(Dispatchers.IO) {
                    processPendingArchive(repository, nextPending.uri)
                }
            }

            // Create the album
            val newAlbum = withContext(Dispatchers.IO) {
                createAlbum(repository, title, albumId, albumName)
            }

            // Classify the image into the new album
            repository.classifyImage(pendingUri.id, pendingUri.uri.toString(), newAlbum.id, newAlbum.name)
        } catch (e: Exception) {
            // The catch also takes the classify call, so a failure there logs the title even
            // though the album may already exist.
            Log.e("TabulaApp", "Failed to create album and classify: $title", e)
            withContext(Dispatchers.Main) {
                runSuspendBlock(ErrorToast(context, e, null))
            }
        }
    }
