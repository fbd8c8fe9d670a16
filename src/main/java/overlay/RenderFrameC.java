/*
 * Coroutine frame for OverlayLayerBuilder.blendOverlay, carrying overlay, layer, asset store,
 * entity id and effect context alongside label and result.
 */
package overlay;

import app.coroutines.EffectContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.datatypes.Layer;
import app.ecs.EntityId;
import app.media13.Overlay;
import app.render6.AssetStore;

public final class RenderFrameC extends ContinuationImpl {
    public int label;
    public Object result;
    public Overlay overlay;
    public Layer layer;
    public AssetStore assetStore;
    public EntityId entityId;
    public EffectContext effectContext;

    public RenderFrameC(Continuation completion) {
        super(completion);
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label with the sign bit, then re-enters blendOverlay with five nulls and this
        // frame, which supplies the stored result.
        label |= Integer.MIN_VALUE;
        return OverlayLayerBuilder.blendOverlay(null, null, null, null, null, this);
    }
}
