/*
 * Rebuilds a dealt-card state against the current image list. When the state's currentIndex
 * differs from limit, it collects the ids of all items into a set. It keeps each dealt card whose
 * id is still present at a position below limit, re-creates that card with the position, and
 * stores a new DrawCardState built from limit and the kept cards. Card order is preserved. When
 * currentIndex already equals limit, the state is left alone.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.ImageFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectionSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $limit;
    public final List $items;
    public final MutableState $state$delegate;

    public SelectionSyncJob(int i, List list, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$limit = i;
        this.$items = list;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionSyncJob(this.$limit, this.$items, this.$state$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectionSyncJob selectionSyncJob = (SelectionSyncJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectionSyncJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState stateDelegate = this.$state$delegate;
        int limit = this.$limit;
        if (((DrawCardState) stateDelegate.getValue()).currentIndex != limit) {
            List items = this.$items;
            ArrayList validIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                validIds.add(Long.valueOf(((ImageFile) iterator.next()).getId()));
            }
            // The set gives a quick presence test before the linear search for a position below.
            Set set = CollectionsKt.toSet(validIds);
            Iterable dealtStack = ((DrawCardState) stateDelegate.getValue()).dealtStack;
            ArrayList destination = new ArrayList();
            Iterator iterator2 = dealtStack.iterator();
            while (iterator2.hasNext()) {
                DealtCard card = (DealtCard) iterator2.next();
                DealtCard remapped = null;
                // Keep only cards whose image is still present, re-indexed to its current position
                if (set.contains(Long.valueOf(card.cardId))) {
                    int index = -1;
                    int position = 0;
                    Iterator iterator3 = items.iterator();
                    while (iterator3.hasNext()) {
                        // The first item with a matching id wins, so duplicate ids map to their
                        // earliest position.
                        if (((ImageFile) iterator3.next()).getId() == card.cardId) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                    // Example: item ids 7, 3, 9 with limit 2 and dealt cards for ids 3, 9 and 5.
                    // Id 3 is at position 1 and is kept with position 1. Id 9 is at position 2,
                    // which is not below 2, so it is dropped. Id 5 is absent and is dropped. An
                    // empty item list drops every card.
                    if (index != -1 && index < limit) {
                        remapped = new DealtCard(index, card.cardId);
                    }
                }
                if (remapped != null) {
                    destination.add(remapped);
                }
            }
            stateDelegate.setValue(new DrawCardState(limit, destination, null, null));
        }
        return Unit.INSTANCE;
    }
}
