package app.album;

import android.database.Cursor;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Reports as a boxed Boolean whether a content Uri still resolves to a row.
 */
public final class ImageExistsCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentResolverHolder holder;
    public final Uri $uri;

    public ImageExistsCheck(ContentResolverHolder contentResolverHolder, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.holder = contentResolverHolder;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageExistsCheck(this.holder, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageExistsCheck exists = (ImageExistsCheck) create((CoroutineScope) obj, (Continuation) obj2);
        return exists.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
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
                    CloseableKt.closeFinally(cursor, t);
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
