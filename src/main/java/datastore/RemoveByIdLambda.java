/*
 * Suspend lambda that removes the item whose key equals the captured id, locating it with the
 * store's indexOfKey. A copy of the list loses that element and is frozen with toList, so the
 * input list stays as it was. The CompletableDeferred tells the caller whether a removal happened,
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

public final class RemoveByIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final CompletableDeferred deferred;
    public final DataStoreAccessor store;
    public final Comparable id;

    public RemoveByIdLambda(CompletableDeferred deferred, Continuation continuation, DataStoreAccessor store, Comparable id) {
        super(2, continuation);
        this.deferred = deferred;
        this.store = store;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RemoveByIdLambda removeByIdLambda = new RemoveByIdLambda(this.deferred, completion, this.store, this.id);
        removeByIdLambda.items = value;
        return removeByIdLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RemoveByIdLambda) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List itemsList = (List) this.items;
        int index = this.store.indexOfKey(itemsList, this.id);
        List resultList = null;
        // Only an index inside the list counts as found. A negative index, such as one for a
        // missing id, or an index at or past size leaves the list unchanged.
        if (index >= 0 && index < ((Collection) itemsList).size()) {
            ArrayList mutableList = (ArrayList) CollectionsKt.toMutableList((Collection) itemsList);
            mutableList.remove(index);
            resultList = CollectionsKt.toList(mutableList);
        }
        // For a three-item list and index 1, this completes with true and a two-item list is
        // returned.
        this.deferred.complete(Boolean.valueOf(resultList != null));
        return resultList != null ? resultList : itemsList;
    }
}
