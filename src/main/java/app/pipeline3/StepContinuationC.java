/*
 * Saved state for a suspended LayerBuilder.attachLayer call, holding the entity, layer, size,
 * stores, handles and contexts it keeps across suspensions. invokeSuspend keeps the awaited value
 * in rawValue, sets the resumption bit in stateFlags and calls attachLayer again with this object
 * as its only non-null argument.
 */
package app.pipeline3;

import app.datatypes.Size;
import app.datatypes.Layer;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ecs.EntityId;
import app.coroutines.EffectContext;
import app.media13.Background;
import app.mesh.MeshHandle;
import app.mesh.MeshStore;
import app.render6.AssetStore;
import app.render6.MaterialHandle;

public final class StepContinuationC extends ContinuationImpl {
    public EntityId layout;
    public Size result;
    public Layer session;
    public AssetStore feature;
    public Object rawValue;
    public final LayerBuilder owner;
    public int stateFlags;
    public Background renderer;
    public EffectContext continuation;
    public MaterialHandle metrics;
    public MeshStore snapshot;
    public MeshHandle handle;

    public StepContinuationC(LayerBuilder layerBuilder, ContinuationImpl cont) {
        super(cont);
        this.owner = layerBuilder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // rawValue has to be filled before re-entry, because no other argument of the call below
        // carries the awaited value.
        this.rawValue = result;
        // the sign bit marks this call as a resumption
        this.stateFlags |= 0x80000000;
        return this.owner.attachLayer(null, null, null, null, this);
    }
}
