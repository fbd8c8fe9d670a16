package app.egl;

import app.asset.AssetManager;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.network2.FrameSource;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that calls release() on the captured AssetManager.
 */
public final class ReleaseAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssetManager resource;

    public ReleaseAction(AssetManager resource, Continuation completion) {
        // Arity 2 matches Function2: a FrameSource and a continuation.
        super(2, completion);
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object other, Continuation continuation) {
        return new ReleaseAction(this.resource, continuation);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        // Each call builds a new instance, so release() runs once per invocation. How the scope
        // ended (the shared context's resource scope gives arrow's ExitCase) is not read.
        return ((ReleaseAction)create(value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.resource.release();
        return Unit.INSTANCE;
    }
}
