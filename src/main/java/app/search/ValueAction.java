/*
 * Suspend lambda that, when launched in a coroutine scope, reads the current string from a
 * MutableState2 and passes it to a callback, finishing without suspending.
 */
package app.search;

import compose.MutableState2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ValueAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;
    public final MutableState2 value;

    public ValueAction(MutableState2 mutableState2, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.value = mutableState2;
        this.action = function1;
    }

    /**
     * Each launch gets a fresh copy bound to the new continuation but sharing the same state and
     * callback.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValueAction(this.value, this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed in is rethrown here before any work runs.
        ResultKt.throwOnFailure(obj);
        Function1 function1 = this.action;
        // The value is read when the coroutine runs, not when it was created, so the callback sees
        // whatever the state holds at that moment.
        function1.invoke((String) this.value.getValue());
        return Unit.INSTANCE;
    }
}
