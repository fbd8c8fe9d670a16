/*
 * A two-argument suspend lambda that hands a DispatchingLambda, built from the captured manager,
 * request and value, to the manager's task executor and then returns Unit without suspending.
 * create copies the captured fields onto a new instance for each continuation. invoke goes through
 * create before running invokeSuspend, so each call runs on its own instance.
 */
package app.asset;

import app.asset3.AssetRef;

import app.ui.DispatchingLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoroutineTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AssetManager owner;
    public final AssetRef request;
    public final Object value;
    public CoroutineTask(AssetManager assetManager, AssetRef request, Object value, kotlin.coroutines.Continuation frame) {
        super(2, frame);
        this.owner = assetManager;
        this.request = request;
        this.value = value;
    }
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation frame) {
        return new CoroutineTask(this.owner, this.request, this.value, frame);
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit x = Unit.INSTANCE;
        // The first argument is cast to CoverSize but never stored; only the continuation shapes
        // the new instance.
        return ((CoroutineTask) create((CoverSize) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(x);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, before any work is submitted.
        kotlin.ResultKt.throwOnFailure(obj);
        AssetManager assetManager = this.owner;
        assetManager.tasks.submit(new DispatchingLambda(assetManager, this.request, this.value, 17));
        return Unit.INSTANCE;
    }
}
