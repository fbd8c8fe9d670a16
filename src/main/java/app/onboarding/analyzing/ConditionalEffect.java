/*
 * Coroutine body that runs a stored callback once, and only if the stored PlayerState reports
 * isActive at the moment the body executes; a state that becomes active later does not trigger it.
 */
package app.onboarding.analyzing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.media6.PlayerState;

public final class ConditionalEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final PlayerState state;

    public ConditionalEffect(PlayerState state, Function0 action, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.action = action;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new ConditionalEffect(this.state, this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create, with the same state and action, and
        // runs it with Unit. The scope is cast but not kept.
        return ((ConditionalEffect)this.create(((CoroutineScope)scope), ((kotlin.coroutines.Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result passed in carries a failure, before the state is read.
        kotlin.ResultKt.throwOnFailure(result);
        if(this.state.isActive()) {
            this.action.invoke();
        }

        return Unit.INSTANCE;
    }
}
