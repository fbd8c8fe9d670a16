package app.flow6;

import app.flow4.ChannelSharedFlow2;
import app.subscriptions2.StoryAccess;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Built here: kind 3, the subscriptions that grant an access (my subscriptions' list). The merged
 * class's other kinds stand in MappedFlowRoles.java, which is not built (README).
 *
 * Wraps the downstream collector in a ProjectFlowCollector whose mode depends on kind. 0 maps to
 * 0, 1 to 2 and 2 to 4. Kinds 3 through 8 map to modes 5 through 10, and anything else maps to 11.
 */
public final class MappedFlow implements Flow {
    public final int kind;
    public final Flow source;
    public final Object extra;

    /**
     * extra must match the type that its kind casts to, or collect throws ClassCastException.
     */
    public MappedFlow(Flow source, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 3: {
                // Kind 3 requires a ChannelSharedFlow2 and collects its upstream directly rather
                // than the shared flow itself.
                Object result = ((ChannelSharedFlow2) this.source).upstream.collect(new ProjectFlowCollector(5, flowCollector, (StoryAccess) this.extra), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default:
                // The kinds not built yet (MappedFlowRoles.java).
                throw new NoWhenBranchMatchedException();
        }
    }
}
