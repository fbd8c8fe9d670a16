/*
 * Forwards each subscription flag it receives to a fixed Sink as a SubscriptionStatusUpdated
 * action. invoke casts the Boolean and continuation and calls create, which builds a new instance
 * with the same sink and unboxes the flag into hasSubscription. invokeSuspend rethrows a failed
 * resume result, wraps the flag, passes it to sink.invoke and returns Unit.
 */
package app.dradelix;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.reel.sink.Sink;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean hasSubscription;
    public final Sink sink;

    public SubscriptionCollector(Sink sink, Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SubscriptionCollector collector = new SubscriptionCollector(this.sink, continuation);
        // Because the Boolean is unboxed here, a null value throws NullPointerException before the
        // sink is reached.
        collector.hasSubscription = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Boolean value = (Boolean) p1;
        return ((SubscriptionCollector) create(value, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean hasSubscription = this.hasSubscription;
        // For example, receiving true sends SubscriptionStatusUpdated(hasSubscription=true) to the
        // sink.
        SubscriptionStatusUpdated subscriptionStatusUpdated = new SubscriptionStatusUpdated(hasSubscription);
        this.sink.invoke(subscriptionStatusUpdated);
        return Unit.INSTANCE;
    }
}
