/*
 * Loads one MediaStore bucket's images by bucket name as a suspend function, usable wherever a
 * suspend (CoroutineScope) -> List<ImageFile> is expected.
 */
package app.ui

import android.content.Context
import app.album.ImageRepository
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/** The photos of one system (MediaStore) bucket, newest first, for the system-album view. */
class SystemBucketQuery(
    private val context: Context,
    private val bucketName: String
) : suspend (CoroutineScope) -> List<ImageFile> {

    /**
     * Uses the shared repository instance when one exists; otherwise it constructs one from the
     * context.
     */
    override suspend fun invoke(scope: CoroutineScope): List<ImageFile> =
        (ImageRepository.instance ?: ImageRepository(context)).queryByBucket(bucketName)
}
