/*
 * Adapts a source flow by collecting it through a ProjectFlowCollector that wraps the downstream
 * collector together with a mode and a typed helper taken from extra. Kind selects both the mode
 * and the type that extra is cast to. Kind 0 and any value above 8 or below 0 throw
 * NoWhenBranchMatchedException before anything is collected. Kind 3 does not collect the source
 * itself but reads the upstream field of a ChannelSharedFlow2 source.
 */
package app.flow6;

import app.analytics.tasks.Flow2;
import app.coroutine.flow.AuthStateManager;
import app.gallery.PhotoPickerViewModel;
import app.reels6.ReelsRepository;
import app.subscriptions.SubscriptionsManager;
import app.flow4.ChannelSharedFlow2;
import app.subscriptions2.StoryAccess;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Built here: kinds 1-8; kind 3 is the subscriptions that grant an access (my subscriptions' list).
 * Kinds 0 and the default stand in MappedFlowRoles.java, which is not built (README).
 *
 * Wraps the downstream collector in a ProjectFlowCollector whose mode depends on kind. 0 maps to
 * 0, 1 to 2 and 2 to 4. Kinds 3 through 8 map to modes 5 through 10, and anything else maps to 11.
 */
public final class MappedFlow implements Flow {
    public final int kind;
    public final Flow source;
    /**
     * The helper handed to ProjectFlowCollector. Its runtime type must match the kind, for example
     * a PhotoPickerViewModel for kind 1 or StoryAccess for kind 3, or the cast in collect throws
     * ClassCastException.
     */
    public final Object extra;

    public MappedFlow(Flow source, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 1: {
                Object result = this.source.collect(new ProjectFlowCollector(2, flowCollector, (PhotoPickerViewModel) this.extra), continuation);
                // The collection result passes through only when it is the suspended marker; any
                // other completed value becomes Unit, so callers see either Unit or suspension.
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = this.source.collect(new ProjectFlowCollector(4, flowCollector, (SubscriptionsManager) this.extra), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 3: {
                // Collects the shared flow's upstream directly, so this path requires the source
                // to be a ChannelSharedFlow2, or the cast throws.
                Object result = ((ChannelSharedFlow2) this.source).upstream.collect(new ProjectFlowCollector(5, flowCollector, (StoryAccess) this.extra), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 4: {
                // Kinds 4, 7 and 8 all take a Flow2 helper but give ProjectFlowCollector the
                // different modes 6, 9 and 10.
                Object result = this.source.collect(new ProjectFlowCollector(6, flowCollector, (Flow2) this.extra), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 5: {
                Object result = this.source.collect(new ProjectFlowCollector(7, flowCollector, (ReelsRepository) this.extra), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 6: {
                Object result = this.source.collect(new ProjectFlowCollector(8, flowCollector, (AuthStateManager) this.extra), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 7: {
                Object result = this.source.collect(new ProjectFlowCollector(9, flowCollector, (Flow2) this.extra), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 8: {
                Object result = this.source.collect(new ProjectFlowCollector(10, flowCollector, (Flow2) this.extra), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default:
                // The kinds not built yet (MappedFlowRoles.java).
                throw new NoWhenBranchMatchedException();
        }
    }
}
