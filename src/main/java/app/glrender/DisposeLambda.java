/*
 * Suspend lambda bound to a DrawableView that takes a FrameSource and finishes at once with Unit.
 * create drops its value argument. invokeSuspend only rethrows a failed resume value and
 * null-checks the owner.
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

public final class DisposeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be non-null, because invokeSuspend throws NullPointerException otherwise.
     */
    public final DrawableView owner;

    public DisposeLambda(DrawableView drawableView, Continuation continuation) {
        super(2, continuation);
        this.owner = drawableView;
    }

    @Override // app.coroutines5.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new DisposeLambda(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // The FrameSource cast rejects any other non-null argument with ClassCastException, even
        // though the value is then discarded.
        return ((DisposeLambda) create((FrameSource) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before the owner check.
        ResultKt.throwOnFailure(result);
        this.owner.getClass();
        return Unit.INSTANCE;
    }
}
