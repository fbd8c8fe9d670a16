/*
 * Coroutine body that, given a ScopeHolder, posts an UpdatePurchases(false) message to that
 * scope's sink. create makes a fresh copy bound to its argument, invoke creates a copy and runs
 * it, and invokeSuspend does the work.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dispatch2.ChannelRunner;
import app.dispatch2.MessageSink;
import app.dispatch2.ScopeHolder;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RepeatTrigger extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        RepeatTrigger $repeatTriggerCreate = new RepeatTrigger(2, $completion);
        $repeatTriggerCreate.value = obj;
        return $repeatTriggerCreate;
    }

    @Override
    public final Object invoke(Object launchedOperation, Object continuation) {
        ((RepeatTrigger) create((ScopeHolder) launchedOperation, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any message is sent.
        ResultKt.throwOnFailure($result);
        MessageSink sink = ((ScopeHolder) this.value).getSink();
        UpdatePurchases updatePurchases = new UpdatePurchases(false);
        ((ChannelRunner) sink).sendMessage(updatePurchases);
        // Reached right after the send, so every run that gets this far ends with this exception
        // rather than a normal result.
        throw new IllegalStateException("Fail to trigger repeat");
    }

    public RepeatTrigger(int arity, Continuation $completion) {
        super(arity, $completion);
    }
}
