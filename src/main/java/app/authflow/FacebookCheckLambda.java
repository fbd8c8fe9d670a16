/*
 * Suspend lambda taking Unit that logs "Performing check..." at level 2 under the
 * "FacebookAuthService" tag and returns Unit. It never suspends.
 */
package app.authflow;

import app.logging.Logger2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FacebookCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The Unit argument is not kept: the copy gets only arity 2 and the completion.
        return new FacebookCheckLambda(2, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to Unit before create, so any other non-null object fails there with
        // ClassCastException.
        return ((FacebookCheckLambda)this.create((Unit)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is logged.
        ResultKt.throwOnFailure($result);
        Logger2.log(2, "Performing check...", "FacebookAuthService");
        return Unit.INSTANCE;
    }

    public FacebookCheckLambda(int arity, Continuation $completion) {
        super(arity, $completion);
    }
}
