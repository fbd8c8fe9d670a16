/*
 * Suspend lambda that answers whether the asset list for the owner's root is empty, building that
 * list only when it is first needed. create stores the ValueHolder passed to invoke as state, and
 * invoke runs the body at once. invokeSuspend takes the AssetIterator from the holder, or queries
 * apps by the owner's root, wraps the result in a new AssetIterator and stores it back. Later
 * calls that share the holder therefore reuse one query result.
 */
package app.assets3;

import app.coroutine.ValueHolder;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.support.AppHelpers;

public final class IsEmptyCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ValueHolder given to create; invokeSuspend casts it back, so any other type throws
     * ClassCastException.
     */
    public Object state;
    public final AssetRootSource owner;

    public IsEmptyCheck(AssetRootSource assetRootSource, Continuation continuation) {
        super(2, continuation);
        this.owner = assetRootSource;
    }

    @Override // app.coroutines5.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        IsEmptyCheck isEmptyCheck = new IsEmptyCheck(this.owner, continuation);
        isEmptyCheck.state = value;
        return isEmptyCheck;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        return ((IsEmptyCheck) create((ValueHolder) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resume value before the shared holder is touched.
        ResultKt.throwOnFailure(result);
        ValueHolder valueHolder = (ValueHolder) this.state;
        AssetRootSource assetRootSource = this.owner;
        // getClass acts here only as a null check, throwing NullPointerException when the owner is
        // null.
        assetRootSource.getClass();
        AssetIterator assetIterator = (AssetIterator) valueHolder.value;
        if (assetIterator == null) {
            assetIterator = new AssetIterator(AppHelpers.queryAppsByName(assetRootSource.root));
            valueHolder.value = assetIterator;
        }
        // Answers from the list size alone, ignoring the iterator's index, so the result stays the
        // same while items are consumed elsewhere.
        return Boolean.valueOf(assetIterator.assets.isEmpty());
    }
}
