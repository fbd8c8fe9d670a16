/*
 * Coroutine body that sets a shared Boolean state to true when run, with no suspension point.
 */
package app.ui3;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState flag;

    public SetFlagAction(androidx.compose.runtime.MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.flag = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance that shares the same state, bound to the given continuation.
        return new SetFlagAction(this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a new instance and runs it at once with Unit as the resume value.
        return ((SetFlagAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the state is written.
        ResultKt.throwOnFailure(obj);
        this.flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
