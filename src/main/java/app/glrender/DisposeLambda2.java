/*
 * Suspend lambda tied to a DrawableView that accepts a FrameSource and completes immediately with
 * Unit. Its argument is checked by the cast in invoke and then dropped by create. The body only
 * rethrows a failed resume value and throws if the owner is null.
 */
package app.glrender;

import app.render4.DrawableView;

import app.network2.FrameSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class DisposeLambda2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A null owner makes every run throw NullPointerException in invokeSuspend.
     */
    public final DrawableView owner;

    public DisposeLambda2(DrawableView drawableView, Continuation continuation) {
        super(2, continuation);
        this.owner = drawableView;
    }

    @Override // app.coroutines5.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new DisposeLambda2(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Each call goes through create to get a fresh instance, so the lambda held for reuse is
        // never run directly.
        return ((DisposeLambda2) create((FrameSource) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // getClass serves only as a null check on the owner.
        this.owner.getClass();
        return Unit.INSTANCE;
    }
}
