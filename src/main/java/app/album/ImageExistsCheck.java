package app.album;

import android.database.Cursor;
import android.net.Uri;

import app.coroutine.TaskScope;
import collections.MathUtils;
import coroutines.api.ContinuationHandle;
import coroutines.impl.SuspendBlock;
import coroutines.state.SuspendMarker;
import functions.ComposableContent;
import lang.UnitValue;
import runtime.RuntimeHelpers;

/**
 * Reports as a boxed Boolean whether a content Uri still resolves to a row.
 */
public final class ImageExistsCheck extends SuspendBlock implements ComposableContent {
    public final ContentResolverHolder holder;
    public final Uri $uri;

    public ImageExistsCheck(ContentResolverHolder contentResolverHolder, Uri uri, ContinuationHandle continuation) {
        super(2, continuation);
        this.holder = contentResolverHolder;
        this.$uri = uri;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new ImageExistsCheck(this.holder, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageExistsCheck exists = (ImageExistsCheck) create((TaskScope) obj, (ContinuationHandle) obj2);
        return exists.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeHelpers.checkResult(obj);
        boolean exists = false;
        try {
            ContentResolverHolder contentResolverHolder = this.holder;
            // Only _id is requested; whether a first row exists alone decides the answer.
            Cursor cursor = contentResolverHolder.resolver.query(this.$uri, new String[]{"_id"}, null, null, null);
            // A null cursor, an empty result and any Exception all give false.
            if (cursor != null) {
                boolean moveToFirst;
                try {
                    moveToFirst = cursor.moveToFirst();
                } catch (Throwable t) {
                    // The cursor is closed even on failure and the error rethrown; the outer catch
                    // turns an Exception into false, but an Error still escapes.
                    MathUtils.closeQuietly(cursor, t);
                    throw t;
                }
                cursor.close();
                exists = moveToFirst;
            }
            return exists;
        } catch (Exception e) {
            return exists;
        }
    }
}
