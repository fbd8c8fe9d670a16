/*
 * Suspend lambda that inserts one item into a list ordered by key, using the store's toKey and
 * indexOfKey. The list is never changed in place: a copy receives the item and is frozen with
 * toList. The captured CompletableDeferred tells the caller whether an insert happened, while the
 * lambda's return value is the list to keep.
 */
package datastore;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;

public final class InsertItemLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final CompletableDeferred deferred;
    public final Object item;
    public final DataStoreAccessor store;

    public InsertItemLambda(CompletableDeferred deferred, Continuation continuation, DataStoreAccessor store, Object item) {
        super(2, continuation);
        this.deferred = deferred;
        this.store = store;
        this.item = item;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        InsertItemLambda insertItemLambda = new InsertItemLambda(this.deferred, completion, this.store, this.item);
        insertItemLambda.items = value;
        return insertItemLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((InsertItemLambda) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List itemsList = (List) this.items;
        Object item = this.item;
        // A non-negative index leaves resultList null, so an item whose key is already present is
        // not added.
        int index = this.store.indexOfKey(itemsList, this.store.toKey(item));
        List resultList = null;
        // A negative index encodes the insertion point of a missing key
        if (index < 0) {
            ArrayList mutableList = (ArrayList) CollectionsKt.toMutableList((Collection) itemsList);
            // Turns the encoded index back into a position: index -3 becomes position 2, and index
            // -1 puts the item first.
            mutableList.add((-index) - 1, item);
            resultList = CollectionsKt.toList(mutableList);
        }
        // Completes with true after an insert and false otherwise; in the false case the unchanged
        // input list is returned.
        this.deferred.complete(Boolean.valueOf(resultList != null));
        return resultList != null ? resultList : itemsList;
    }
}
