/*
 * Coroutine body that hands the captured Image to the captured ResultDispatcher by calling
 * dispatch with true as the second argument. It runs in one step and returns Unit.INSTANCE once
 * dispatch returns; an exception from dispatch propagates to the caller.
 */
package app.video;

import app.asset.ResultDispatcher;
import assets.Image;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Dispatches the asset to the cache with the flag set.
 */
public final class UploadFrameAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultDispatcher cache;
    public final Image asset;

    public UploadFrameAction(ResultDispatcher cache, Image asset, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.asset = asset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Both captured values move into the fresh instance; the scope argument is not kept.
        return new UploadFrameAction(this.cache, this.asset, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance and runs it at once with Unit.
        return ((UploadFrameAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so dispatch is not called in that case.
        ResultKt.throwOnFailure(obj);
        this.cache.dispatch(this.asset, true);
        return Unit.INSTANCE;
    }
}
