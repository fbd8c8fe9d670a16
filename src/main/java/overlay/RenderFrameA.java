/*
 * Coroutine frame for OverlayLayerBuilder.resolveSource, holding its label, resumed result and
 * saved values.
 */
package overlay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ecs.EntityId;

public final class RenderFrameA extends ContinuationImpl {
    public Object savedValue;
    public Object savedRef;
    public EntityId entityId;
    public int label;
    public Object result;

    public RenderFrameA(Continuation completion) {
        super(completion);
    }

    @Override public final Object invokeSuspend(Object result) {
        // The resumed value is stored here because resolveSource receives only nulls and this
        // frame.
        this.result = result;
        label |= Integer.MIN_VALUE;
        return OverlayLayerBuilder.resolveSource(null, null, null, null, null, null, this);
    }
}
