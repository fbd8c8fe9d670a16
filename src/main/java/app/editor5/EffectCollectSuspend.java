/*
 * Forwards each StrokeApplied value to the analytics of an EditorViewModel2 as a coroutine body.
 * invoke builds a fresh instance through create, which stores the incoming value in value, and
 * then runs it. The body reports that value and returns Unit without suspending.
 */
package app.editor5;

import app.analytics.events2.StrokeApplied;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class EffectCollectSuspend extends SuspendLambda implements Function2<StrokeApplied, Continuation<? super Unit>, Object> {
    /**
     * Filled only by create; it stays null on an instance built directly by the constructor.
     */
    public Object value;
    /**
     * The view model whose analytics field receives every report.
     */
    public final EditorViewModel2 $repository;

    public EffectCollectSuspend(EditorViewModel2 editorViewModel2, Continuation continuation) {
        super(2, continuation);
        this.$repository = editorViewModel2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(StrokeApplied strokeApplied, Continuation<? super Unit> continuation) {
        return ((EffectCollectSuspend) create(strokeApplied, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EffectCollectSuspend effectCollectSuspend = new EffectCollectSuspend(this.$repository, continuation);
        effectCollectSuspend.value = obj;
        return effectCollectSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // create accepts any Object, so a stored value that is not a StrokeApplied fails here with
        // ClassCastException.
        this.$repository.analytics.report((StrokeApplied) this.value);
        return Unit.INSTANCE;
    }
}
