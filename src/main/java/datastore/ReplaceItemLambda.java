/*
 * Suspend lambda that swaps in a new version of an item, finding its slot by the item's own key
 * through toKey and indexOfKey. The list is copied, the element in that slot is overwritten, and
 * the copy is frozen with toList. The CompletableDeferred reports whether a replacement happened,
 * and the return value is the list to keep.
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

public final class ReplaceItemLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final CompletableDeferred deferred;
    public final Object item;
    public final DataStoreAccessor store;

    public ReplaceItemLambda(CompletableDeferred deferred, Continuation continuation, DataStoreAccessor store, Object item) {
        super(2, continuation);
        this.deferred = deferred;
        this.store = store;
        this.item = item;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ReplaceItemLambda replaceItemLambda = new ReplaceItemLambda(this.deferred, completion, this.store, this.item);
        replaceItemLambda.items = value;
        return replaceItemLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ReplaceItemLambda) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List itemsList = (List) this.items;
        Object item = this.item;
        // Because the key comes from the new item, it replaces the element with that same key and
        // keeps that element's position.
        int index = this.store.indexOfKey(itemsList, this.store.toKey(item));
        List resultList = null;
        // An index below zero, or at or past size, means no element has the key. Nothing is
        // replaced and the deferred completes with false.
        if (index >= 0 && index < ((Collection) itemsList).size()) {
            ArrayList mutableList = (ArrayList) CollectionsKt.toMutableList((Collection) itemsList);
            mutableList.set(index, item);
            resultList = CollectionsKt.toList(mutableList);
        }
        this.deferred.complete(Boolean.valueOf(resultList != null));
        return resultList != null ? resultList : itemsList;
    }
}
