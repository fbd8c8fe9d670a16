/*
 * Suspend lambda that reports a subscription flag to a Sink. invoke creates a new instance bound
 * to the same Sink, stores the unboxed flag in value, and runs the body at once with Unit. The
 * body sends UpdateSubscription with the flag and then UpdateContent with every section, both
 * before invoke returns, since it never suspends.
 */
package app.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.reel.sink.Sink;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionFlagHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Sink sink;
    public boolean value;

    public SubscriptionFlagHandler(Sink sink, Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubscriptionFlagHandler subscriptionFlagHandler = new SubscriptionFlagHandler(this.sink, continuation);
        // Unboxing throws if the argument is null or not a Boolean.
        subscriptionFlagHandler.value = ((Boolean) obj).booleanValue();
        return subscriptionFlagHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        SubscriptionFlagHandler subscriptionFlagHandler = (SubscriptionFlagHandler) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        subscriptionFlagHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the passed result is a failure; invoke passes Unit, so the body goes
        // on.
        ResultKt.throwOnFailure(obj);
        UpdateSubscription updateSubscription = new UpdateSubscription(this.value);
        Sink sink = this.sink;
        sink.invoke(updateSubscription);
        // Sent after the subscription update, so the sections are resent to reflect it.
        sink.invoke(new UpdateContent(SettingsSections.all));
        return Unit.INSTANCE;
    }
}
