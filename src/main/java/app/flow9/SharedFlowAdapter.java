/*
 * Flow that collects a SharedFlow on behalf of a downstream collector, wrapping that collector
 * first. Mode 0 wraps it in a CollectorWrapper built with 8, and any other mode wraps it in a
 * TransformingCollector built with 18. Both branches then pass the SharedFlow's suspension
 * straight up and otherwise return Unit.
 */
package app.flow9;

import app.flow.CollectorWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;
import app.authflow.TransformingCollector;

public final class SharedFlowAdapter
    implements Flow {

    public final int mode;

    /**
     * Upstream source; every collect call subscribes to it anew with a fresh wrapper.
     */
    public final SharedFlow sharedFlow;

    public SharedFlowAdapter(
            final SharedFlow sharedFlow,
            final int mode) {
        this.mode = mode;
        this.sharedFlow = sharedFlow;
    }

    @Override
    public final Object collect(
            final FlowCollector adapter,
            final Continuation task) {
        switch (this.mode) {
            case 0: {
                CollectorWrapper wrapper;
                wrapper = new CollectorWrapper(
                        adapter,
                        8);
                final var value = this.sharedFlow.collect(
                        wrapper,
                        task);
                // A suspended marker is passed up unchanged so the caller suspends too; any other
                // return means collection ended and is reported as Unit.INSTANCE.
                if (value != CoroutineSingletons.COROUTINE_SUSPENDED)
                {
                    return Unit.INSTANCE;
                }
                return value;
            }
            default: {
                TransformingCollector collector;
                // The wrapper is created per collect call, so two collectors never share one
                // instance.
                collector = new TransformingCollector(
                        adapter,
                        18);
                final var result = this.sharedFlow.collect(
                        collector,
                        task);
                // Same rule as mode 0: the suspended marker passes through, and anything else
                // becomes Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED)
                {
                    return Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
