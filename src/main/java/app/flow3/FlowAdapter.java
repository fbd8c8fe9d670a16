/*
 * Adapts one of several upstream flows into a Flow. The kind picks how the stored source is cast
 * and which wrapper is put around the downstream collector. collect forwards to the source's own
 * collect with the wrapped collector and the same continuation, so every value passes through the
 * wrapper on its way down. The kind is fixed at construction and must match the source's real
 * type, or the cast throws ClassCastException.
 */
package app.flow3;

import app.flow.CollectorWrapper;
import app.flow.SuspendFlow;
import app.flow2.MappedFlow;
import app.flow6.TransformFlow;
import app.flow9.SharedFlowAdapter;
import analytics.AnalyticsEventFlow;
import app.authflow.TransformingCollector;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAdapter implements Flow {
    public final int kind;
    public final Object source;

    public FlowAdapter(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Kinds 0 to 6 have their own branches. Any other value, negatives included, falls to the
        // default.
        switch (this.kind) {
            case 0:
                // If the upstream collect suspends, its COROUTINE_SUSPENDED marker goes back so
                // the caller suspends too. Any other result means collection has finished, and it
                // is reported as Unit.
                return ((Flow) this.source).collect(new CollectorWrapper(flowCollector, 2), continuation) == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 1:
                return ((TransformFlow) this.source).collect(new CollectorWrapper(flowCollector, 6), continuation) == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 2:
                return ((SharedFlowAdapter) this.source).collect(new CollectorWrapper(flowCollector, 9), continuation) == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 3:
                // Kind 3 (the combined flows) waits in FlowAdapterRoles.java.
                throw new IllegalStateException("FlowAdapter kind 3 is not built");
            case 4:
                ((AnalyticsEventFlow) this.source).collect(new CollectorWrapper(flowCollector, 29), continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // Kinds 5 and 6 both read a MappedFlow and differ only in the TransformingCollector
            // variant, 2 or 5.
            case 5:
                return ((MappedFlow) this.source).collect(new TransformingCollector(flowCollector, 2), continuation) == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 6:
                return ((MappedFlow) this.source).collect(new TransformingCollector(flowCollector, 5), continuation) == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            // Kind 7 and above, and any negative kind, treat the source as a SuspendFlow and wrap
            // the collector with variant 16.
            default:
                return ((SuspendFlow) this.source).collect(new TransformingCollector(flowCollector, 16), continuation) == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
        }
    }
}
