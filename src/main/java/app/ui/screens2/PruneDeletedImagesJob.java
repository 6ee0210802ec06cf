/*
 * Runs as a one-step coroutine that trims the selection of ImageFile items held in selectedState
 * to those whose id still appears in the images list. It builds a set of the current ids and
 * filters the selection, keeping its existing order. It writes the filtered list back only when
 * items were dropped, so an unchanged selection causes no state write.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.ImageFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PruneDeletedImagesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List images;
    public final MutableState selectedState;

    public PruneDeletedImagesJob(List images, MutableState selectedState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.images = images;
        this.selectedState = selectedState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each launch gets a fresh instance that shares the same list and state.
        return new PruneDeletedImagesJob(this.images, this.selectedState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PruneDeletedImagesJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        MutableState mutableState = this.selectedState;
        // Drops selected images that are no longer part of the current image list.
        if (!((List) mutableState.getValue()).isEmpty()) {
            List list = this.images;
            // collectionSizeOrDefault sizes the buffer from the list, and falls back to 10 when
            // the input is not a Collection.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Ids are boxed as Long, so set lookups compare them by value.
                arrayList.add(new Long(((ImageFile) it.next()).getId()));
            }
            // A set makes each membership test a hash lookup instead of a scan. For example, 500
            // selected items against 2000 images need 500 lookups rather than up to a million
            // comparisons.
            Set set = kotlin.collections.CollectionsKt.toSet(arrayList);
            Iterable iterable = (List) mutableState.getValue();
            ArrayList arrayList2 = new ArrayList();
            for (Object item : iterable) {
                // Selected items are kept in their original order, and repeated entries with a
                // valid id are all kept.
                if (set.contains(new Long(((ImageFile) item).getId()))) {
                    arrayList2.add(item);
                }
            }
            // Comparing sizes is enough because filtering only ever removes items. For example,
            // selected ids 4, 7, 9 against images holding 4 and 9 leave 2 items, so the state is
            // replaced. If all three ids are present, the sizes match and nothing is written.
            if (arrayList2.size() != ((List) mutableState.getValue()).size()) {
                mutableState.setValue(arrayList2);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
