/*
 * Forwards each float it receives to an onValueChange callback as a suspend lambda. The value
 * passes through create into F$0, and invokeSuspend then boxes it and calls the callback without
 * suspending.
 */
package app.ui.slider;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderValueCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onValueChange;
    public float F$0;

    public SliderValueCollector(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$onValueChange = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SliderValueCollector sliderValueCollector = new SliderValueCollector(this.$onValueChange, continuation);
        // invokeSuspend reads only F$0, so create must copy the value here. An argument that is
        // not a Number throws ClassCastException.
        sliderValueCollector.F$0 = ((Number) obj).floatValue();
        return sliderValueCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any Number is accepted and turned into a float, so an Integer 3 reaches the callback as
        // 3.0f.
        float floatValue = ((Number) obj).floatValue();
        return ((SliderValueCollector) create(Float.valueOf(floatValue), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so the callback is not called.
        ResultKt.throwOnFailure(obj);
        Float f = new Float(this.F$0);
        this.$onValueChange.invoke(f);
        return Unit.INSTANCE;
    }
}
