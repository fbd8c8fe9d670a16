/*
 * Suspend lambda started with a CoroutineScope that passes BannerFactory.DEFAULT to the captured
 * one-argument action and then returns Unit without suspending. create copies only the action.
 * invoke makes a fresh instance for each call and runs it immediately, so each call invokes action
 * once.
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

public final class InvokeWithDefault extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;

    public InvokeWithDefault(Function1 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object other, Continuation continuation) {
        return new InvokeWithDefault(this.action, continuation);
    }

    @Override
    public final Object invoke(Object result, Object cont) {
        return ((InvokeWithDefault)this.create((CoroutineScope)result, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resume value holds a failure, so the action is not
        // called for a failed resumption.
        ResultKt.throwOnFailure(result);
        BannerFactory DEFAULT = BannerFactory.DEFAULT;
        this.action.invoke(DEFAULT);
        return Unit.INSTANCE;
    }
}
