/*
 * Makes a MediaStore image entry under a bucket's relative path and then removes it, yielding that
 * path or null. invoke builds a fresh copy through create and runs its body directly; the body
 * never suspends, so the value returned is the result. The path comes from the repository's
 * relativePathFor, and the repository's resolver does the insert, write, update and delete.
 */
package app.album;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

import java.io.OutputStream;

public final class CreateBucketPlaceholder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $bucketName;
    public final CleanupRepository repository;

    public CreateBucketPlaceholder(CleanupRepository cleanupRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = cleanupRepository;
        this.$bucketName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateBucketPlaceholder(this.repository, this.$bucketName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CreateBucketPlaceholder placeholder = (CreateBucketPlaceholder) create((CoroutineScope) obj, (Continuation) obj2);
        return placeholder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            CleanupRepository repository = this.repository;
            String path = repository.relativePathFor(this.$bucketName);
            // The current time in the name keeps calls made in different milliseconds from reusing
            // one display name.
            String placeholderName = ".tabula_placeholder_" + System.currentTimeMillis() + ".jpg";
            ContentValues values = new ContentValues();
            values.put("_display_name", placeholderName);
            values.put("mime_type", "image/jpeg");
            values.put("relative_path", path);
            // The row is inserted as pending and only made visible after the bytes are written.
            values.put("is_pending", new Integer(1));
            Uri uri = repository.resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null uri from insert means no entry was created; that falls through to the error
            // log and null.
            if (uri != null) {
                OutputStream outputStream = repository.resolver.openOutputStream(uri);
                if (outputStream != null) {
                    try {
                        // Minimal JPEG: start marker, JFIF header, end marker
                        outputStream.write(new byte[]{-1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, -1, -39});
                    } catch (Throwable t) {
                        // Closes the stream with the write failure attached, then rethrows it; an
                        // Exception is caught below and ends as null.
                        CloseableKt.closeFinally(outputStream, t);
                        throw t;
                    }
                    outputStream.close();
                }
                ContentValues updateValues = new ContentValues();
                updateValues.put("is_pending", new Integer(0));
                repository.resolver.update(uri, updateValues, null, null);
                // Deletes the entry right after clearing is_pending. path is returned even when
                // openOutputStream gave null and nothing was written.
                repository.resolver.delete(uri, null, null);
                return path;
            }
            Log.e("SystemAlbumSyncManager", "Failed to create placeholder file for bucket: " + this.$bucketName);
            return null;
        } catch (Exception e) {
            Exception exception = e;
            // Any Exception from the resolver or repository is logged with its stack trace and
            // turned into null rather than thrown.
            Log.e("SystemAlbumSyncManager", "Error creating bucket: " + this.$bucketName, exception);
            return null;
        }
    }
}
