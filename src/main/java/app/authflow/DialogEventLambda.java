/*
 * Suspend lambda that takes a DialogEvent, logs through a MessageSupplier under the
 * "SurveyDialogService#7" tag and finishes with Unit. It never suspends.
 */
package app.authflow;

import app.dialog.DialogEvent;

import app.logging.Logger2;

import app.dialog.MessageSupplier;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DialogEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The value argument is dropped: the body never reads the event, so the copy only needs
        // arity 2 and the completion.
        return new DialogEventLambda(2, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casting p1 to DialogEvent throws ClassCastException for any other non-null type. The
        // body then runs at once, with Unit as the resume value.
        return ((DialogEventLambda)this.create((DialogEvent)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the resume value carries a failure.
        ResultKt.throwOnFailure($result);
        MessageSupplier supplier = new MessageSupplier(29);
        Logger2.logLazy("SurveyDialogService#7", supplier);
        return Unit.INSTANCE;
    }

    public DialogEventLambda(int arity, Continuation $completion) {
        super(arity, $completion);
    }
}
