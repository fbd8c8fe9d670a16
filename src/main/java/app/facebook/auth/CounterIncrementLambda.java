/*
 * Suspend lambda that, when invoked with a FlowCollector, raises the Integer held in the holder's
 * refreshTrigger state flow by one and returns Unit. invoke builds a fresh instance through create
 * and runs invokeSuspend once. The collector argument is never read.
 */
package app.facebook.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CounterIncrementLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final UserStateHolder holder;

    public CounterIncrementLambda(UserStateHolder userStateHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.holder = userStateHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CounterIncrementLambda(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CounterIncrementLambda) create((FlowCollector) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the lambda was resumed with a failed Result, before the counter is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.holder.refreshTrigger;
        // atomically increment the counter, retrying on concurrent updates
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The swap succeeds only if the flow still holds the value read just before, so 4
            // becomes 5 only while it is still 4. Otherwise the loop reads again.
            if (mutableStateFlow.compareAndSet(value, new Integer(((Number) value).intValue() + 1))) {
                return Unit.INSTANCE;
            }
        }
    }
}
