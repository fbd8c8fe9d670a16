/*
 * Flow that, when collected, runs its source flow through an EffectFlowCollector. That collector
 * is built from the downstream collector, the coroutine scope, the MvuConfig and the Store given
 * at construction.
 */
package app.reel.sink;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectingFlow implements Flow {
    
    public final MvuConfig options;
    public final Flow source;
    public final Store sink;
    public final CoroutineScope scope;
    
    public CollectingFlow(Flow source, CoroutineScope scope, MvuConfig options, Store store) {
        this.source = source;
        this.scope = scope;
        this.options = options;
        this.sink = store;
    }
    
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object outcome = this.source.collect(new EffectFlowCollector(collector, this.scope, this.options, this.sink), continuation);
        // Passes COROUTINE_SUSPENDED back unchanged so the caller suspends too; any other return
        // from the source is replaced by Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
