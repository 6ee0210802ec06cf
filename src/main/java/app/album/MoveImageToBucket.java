/*
 * Moves one MediaStore image into a bucket and yields the image's uri afterwards, or null on
 * failure. It first tries an in-place update of the relative path and display name; only when no
 * row changes does it fall back to the repository's copy and delete helpers. The body never
 * suspends, so invoke returns the result directly.
 */
package app.album;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class MoveImageToBucket extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CleanupRepository repository;
    public final Uri $uri;
    public final String $relativePath;
    public final String $bucketName;

    public MoveImageToBucket(CleanupRepository cleanupRepository, Uri uri, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.repository = cleanupRepository;
        this.$uri = uri;
        this.$relativePath = str;
        this.$bucketName = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.$relativePath;
        String str2 = this.$bucketName;
        return new MoveImageToBucket(this.repository, this.$uri, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MoveImageToBucket action = (MoveImageToBucket) create((CoroutineScope) obj, (Continuation) obj2);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            CleanupRepository repository = this.repository;
            // Reuses the current display name. When it cannot be read, a name built from IMG_, the
            // current milliseconds and .jpg is written instead.
            String displayName = CleanupRepository.queryDisplayName(repository, this.$uri);
            if (displayName == null) {
                displayName = "IMG_" + System.currentTimeMillis() + ".jpg";
            }
            String relativePath = this.$relativePath;
            // A caller-supplied relative path wins; only a null one is derived from the bucket
            // name.
            if (relativePath == null) {
                relativePath = repository.relativePathFor(this.$bucketName);
            }
            ContentValues values = new ContentValues();
            values.put("relative_path", relativePath);
            values.put("_display_name", displayName);
            int updated = repository.resolver.update(this.$uri, values, null, null);
            // A positive row count means the entry was moved in place and keeps its uri.
            if (updated > 0) {
                return this.$uri;
            }
            Log.w("SystemAlbumSyncManager", "MediaStore update failed, trying copy+delete");
            // The original is deleted only after a copy exists, so a failed copy leaves it
            // untouched and returns null.
            Uri newUri = CleanupRepository.copyImage(repository, this.$uri, relativePath, displayName);
            if (newUri != null) {
                CleanupRepository.deleteImage(repository, this.$uri);
                return newUri;
            }
            Log.e("SystemAlbumSyncManager", "Failed to move image to bucket: " + this.$bucketName);
            return null;
        } catch (Exception e) {
            // Any Exception, including one from the copy or delete helpers, is logged and becomes
            // null.
            Log.e("SystemAlbumSyncManager", "Error moving image to bucket: " + this.$bucketName, e);
            return null;
        }
    }
}
