/*
 * Suspend lambda that forwards an OpacityApplied event to the Analytics sink. invoke casts the
 * incoming value to OpacityApplied, and create stores it in item on the new instance.
 * invokeSuspend then reads the event back from that field.
 */
package app.editor;

import app.analytics.events2.Analytics;
import app.analytics.events2.OpacityApplied;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SubmitItemAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Analytics sink;
    public Object item;

    public SubmitItemAction(Analytics sink, Continuation completion) {
        super(2, completion);
        this.sink = sink;
    }

    @Override
    public final Continuation create(Object other, Continuation continuation) {
        var action = new SubmitItemAction(this.sink, continuation);
        // invokeSuspend reads the event only from this field, so without this assignment it would
        // pass null to track.
        action.item = other;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SubmitItemAction)this.create((OpacityApplied)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The field holds whatever create received, and invoke has already cast that value to
        // OpacityApplied.
        OpacityApplied item = (OpacityApplied)this.item;
        this.sink.track(item);
        return Unit.INSTANCE;
    }
}
