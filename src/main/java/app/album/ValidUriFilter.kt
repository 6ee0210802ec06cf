/*
 * Checks each parsed URI from every list in the manager's image URI map against the content
 * resolver. It returns the URIs that still resolve to a row, along with the count of all parsed
 * URIs.
 */
package app.album

import android.net.Uri
import android.provider.MediaStore

/**
 * 有效 URI 过滤 — 验证索引中的图片是否仍在 MediaStore 中
 */
internal class ValidUriFilter(
    private val manager: AlbumManager,
) {
    suspend fun filter(): AlbumFetchResult {
        val allUris = manager.getImageUriMap().value.values.flatten().mapNotNull {
            try {
                Uri.parse(it)
            } catch (e: Exception) {
                null
            }
        }
        val validUris = mutableListOf<Uri>()

        for (uri in allUris) {
            // A null cursor, an empty result or any query exception counts as missing, and each
            // URI costs one query.
            val exists = try {
                manager.context.contentResolver.query(
                    uri,
                    arrayOf(MediaStore.Images.Media._ID),
                    null,
                    null,
                    null,
                )?.use { it.moveToFirst() } ?: false
            } catch (e: Exception) {
                false
            }

            if (exists) {
                validUris.add(uri)
            }
        }

        return AlbumFetchResult(
            validUris,
            allUris.size,
        )
    }
}
