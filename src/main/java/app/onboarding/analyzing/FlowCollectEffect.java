/*
 * Coroutine body that receives a PersistentMap, wraps each element of a stored sequence with an
 * EffectDispatcher built from that map, and passes the resulting sequence to the templates sink.
 */
package app.onboarding.analyzing;

import app.ui.EffectDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlowCollectEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the value invoke receives; invokeSuspend reads it back as a
     * PersistentMap.
     */
    public Object items;
    public final kotlin.sequences.Sequence flow;
    public final TemplatesSinkFunction templatesSink;

    public FlowCollectEffect(kotlin.sequences.Sequence sequence, TemplatesSinkFunction templatesSink, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.flow = sequence;
        this.templatesSink = templatesSink;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        FlowCollectEffect effect = new FlowCollectEffect(this.flow, this.templatesSink, continuation);
        effect.items = value;
        return effect;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((FlowCollectEffect)this.create(((kotlinx.collections.immutable.PersistentMap)value), ((kotlin.coroutines.Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // SequencesKt.map is lazy, so the dispatcher runs on an element only when the sink
        // iterates the sequence, and again on each further iteration.
        this.templatesSink.invoke(kotlin.sequences.SequencesKt.map(this.flow, new EffectDispatcher(((kotlinx.collections.immutable.PersistentMap)this.items), 13)));
        return Unit.INSTANCE;
    }
}
