/*
 * Turns a MutableStateFlow into a Flow whose collect wraps the downstream collector according to
 * mode, then hands collection to the state flow. Mode 0 wraps it in a CollectorWrapper; mode 1 and
 * every other value wrap it in a TransformingCollector built with different int arguments. Values
 * from the state flow reach the caller's collector only through that wrapper, and the constructor
 * fixes the mode for the adapter's lifetime.
 */
package app.layers;

import kotlin.Unit;

import app.authflow.TransformingCollector;
import app.flow.CollectorWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlowAdapter implements Flow {

    // Selects which wrapper the downstream collector gets
    public final int mode;

    public final MutableStateFlow flow;

    public StateFlowAdapter(MutableStateFlow mutableStateFlow, int i) {
        this.mode = i;
        this.flow = mutableStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Only 0 and 1 are matched explicitly, so any other mode, such as 2 or -1, takes the
        // default branch.
        switch (this.mode) {
            case 0: {
                Object collect = this.flow.collect(new CollectorWrapper(flowCollector, 19), continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any
                // completed result becomes Unit.INSTANCE.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            case 1: {
                // Unlike mode 0, this branch uses a TransformingCollector; the suspended-or-Unit
                // result follows the same rule as the branch above.
                Object collect = this.flow.collect(new TransformingCollector(flowCollector, 13), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            default: {
                Object collect = this.flow.collect(new TransformingCollector(flowCollector, 14), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
        }
    }
}
