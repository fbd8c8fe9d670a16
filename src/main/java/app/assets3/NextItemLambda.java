/*
 * Suspend lambda that hands out the owner's asset paths one per call, or null once all have been
 * given out. create stores the ValueHolder as state, and invoke runs the body at once. The body
 * builds an AssetIterator from the app query on the owner's root only when the holder is still
 * empty. It then takes the item at the iterator's index and advances that index. Because the
 * iterator lives in the holder, successive calls with the same holder walk the list in order.
 */
package app.assets3;

import app.coroutine.ValueHolder;

import kotlin.ResultKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.support.AppHelpers;
import app.datatypes.AssetPath;

public final class NextItemLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final AssetRootSource owner;

    public NextItemLambda(AssetRootSource assetRootSource, Continuation continuation) {
        super(2, continuation);
        this.owner = assetRootSource;
    }

    @Override // app.coroutines5.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        NextItemLambda nextItemLambda = new NextItemLambda(this.owner, continuation);
        nextItemLambda.state = value;
        return nextItemLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        return ((NextItemLambda) create((ValueHolder) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ValueHolder valueHolder = (ValueHolder) this.state;
        AssetRootSource assetRootSource = this.owner;
        assetRootSource.getClass();
        AssetIterator assetIterator = (AssetIterator) valueHolder.value;
        // Only the first call for a given holder runs the query; later calls continue from the
        // stored index.
        if (assetIterator == null) {
            assetIterator = new AssetIterator(AppHelpers.queryAppsByName(assetRootSource.root));
            valueHolder.value = assetIterator;
        }
        int i = assetIterator.index;
        List assets = assetIterator.assets;
        String currentValue = null;
        // Once index reaches the list size nothing is read and the index stays where it is, so
        // every later call returns null. For example, with two assets the calls give the items at
        // 0 and 1, then null, null.
        if (i < assets.size()) {
            AssetPath assetPath = (AssetPath) assets.get(assetIterator.index);
            // Throws NullPointerException if the list holds a null entry, before the index moves.
            assetPath.getClass();
            // The index moves only when an item is actually taken.
            assetIterator.index++;
            currentValue = assetPath.getValue();
        }
        // A null value yields null whether the list is exhausted or the taken AssetPath holds
        // null, so callers cannot tell the two apart.
        if (currentValue == null) {
            return null;
        }
        // Returns a fresh AssetPath around the value rather than the list element itself.
        return new AssetPath(currentValue);
    }
}
