/*
 * Coroutine body that tests the stored string with UriKt.isInvalid and passes the negation to a
 * callback, so the callback gets true when the string is not judged invalid.
 */
package app.onboarding.analyzing;

import app.datatypes.UriKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TrialCheckEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final String value;

    public TrialCheckEffect(String value, Function1 callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new TrialCheckEffect(this.value, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy with the same value and callback and runs it at once; the scope
        // argument is only cast.
        return ((TrialCheckEffect)this.create(((CoroutineScope)scope), ((kotlin.coroutines.Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The boolean is boxed to Boolean because Function1 takes an Object.
        this.callback.invoke(!UriKt.isInvalid(this.value));
        return Unit.INSTANCE;
    }
}
