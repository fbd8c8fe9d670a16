/*
 * Suspend lambda started with a CoroutineScope that calls the captured action with a boolean
 * derived from holder, then returns Unit without suspending. create carries both action and holder
 * into each new instance, and invoke runs that instance at once.
 */
package app.editor;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class InvokeWithFlag extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;
    public final ItemMarker holder;

    public InvokeWithFlag(Function1 action, ItemMarker holder, Continuation completion) {
        super(2, completion);
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object other, Continuation continuation) {
        return new InvokeWithFlag(this.action, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object result, Object cont) {
        return ((InvokeWithFlag)this.create((CoroutineScope)result, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // holder is fixed at construction, so every run passes the same flag: true when an
        // ItemMarker was supplied, false when it was null.
        boolean discard = this.holder != null;
        action.invoke(discard);
        return Unit.INSTANCE;
    }
}
