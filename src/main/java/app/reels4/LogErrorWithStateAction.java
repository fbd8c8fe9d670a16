/*
 * Suspend lambda started with a CoroutineScope. Its only step after the failure check is to
 * construct a FailureOutcome from the captured Throwable, and it then returns Unit without
 * suspending. create carries error, state and reporter into each fresh instance, and invoke runs
 * that instance immediately.
 */
package app.reels4;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.exitdialog.SharedAssetScope;
import app.network2.FailureOutcome;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LogErrorWithStateAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Throwable error;
    public final ReelPlayerFactory state;
    public final SharedAssetScope reporter;

    public LogErrorWithStateAction(Continuation completion, Throwable error, ReelPlayerFactory state, SharedAssetScope reporter) {
        super(2, completion);
        this.error = error;
        this.state = state;
        this.reporter = reporter;
    }

    @Override
    public final Continuation create(Object other, Continuation continuation) {
        // The completion goes first, to match the constructor's parameter order, and all three
        // captured values are reused unchanged.
        ReelPlayerFactory state = this.state;
        return new LogErrorWithStateAction(continuation, this.error, state, this.reporter);
    }

    @Override
    public final Object invoke(Object result, Object cont) {
        return ((LogErrorWithStateAction)this.create((CoroutineScope)result, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the FailureOutcome is built.
        ResultKt.throwOnFailure(result);
        new FailureOutcome(this.error);
        return Unit.INSTANCE;
    }
}
