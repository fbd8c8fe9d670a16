package app.facebook.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Flow block that raises holder.refreshTrigger by one each run, so the state flow always gets a
 * value different from the last.
 */
public final class CounterIncrementLambda extends ok.j implements Function2 {
    public final UserStateHolder holder;

    public CounterIncrementLambda(UserStateHolder userStateHolder, mk.a_2 continuation) {
        super(2, continuation);
        this.holder = userStateHolder;
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        return new CounterIncrementLambda(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create before running the body.
        return ((CounterIncrementLambda) create((FlowCollector) obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        gk.s_2.b(obj);
        MutableStateFlow mutableStateFlow = this.holder.refreshTrigger;
        // atomically increment the counter, retrying on concurrent updates
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The stored value must be a Number. Adding one to Integer.MAX_VALUE wraps to
            // Integer.MIN_VALUE.
            if (mutableStateFlow.compareAndSet(value, new Integer(((Number) value).intValue() + 1))) {
                return Unit.INSTANCE;
            }
        }
    }
}
