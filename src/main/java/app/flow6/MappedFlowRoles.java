package app.flow6;

import app.flow4.ChannelSharedFlow2;
import app.sessions.SessionHandler;
import app.subscriptions2.StoryAccess;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// The kinds of the merged MappedFlow that are not built yet (README): 0 (its collector's case 0 is in
// ProjectFlowCollectorRoles.kt) and the default (app.sessions.SessionHandler, in no compiled file).
// Kinds 1-8 are built in MappedFlow.java.
/**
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
            case 0: {
                // Kind 0 requires source to be a TransformFlow.
                Object result = ((TransformFlow) this.source).collect(new ProjectFlowCollector(0, flowCollector, (ProjectsViewModel) this.extra), continuation);
                // COROUTINE_SUSPENDED is returned as is so suspension reaches the caller. A
                // finished collect becomes Unit.
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.source.collect(new ProjectFlowCollector(11, flowCollector, (SessionHandler) this.extra), continuation);
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
