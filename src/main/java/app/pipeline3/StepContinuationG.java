/*
 * Saved state for a suspended DocumentSync.applyEdit call. Its fields keep the entity, shape
 * source and material, layer, stores, mesh and material handles, transform and load handle across
 * suspensions. invokeSuspend puts the awaited value in rawValue, sets the resumption bit in
 * stateFlags and calls applyEdit again with three null arguments and this object.
 */
package app.pipeline3;

import app.datatypes.Layer;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ecs.EntityId;
import app.coroutines.EffectContext;
import app.asset.AsyncLoadHandle;
import app.render.material.ShapeMaterial;
import app.mesh.MeshHandle;
import app.mesh.MeshStore;
import app.render6.AssetStore;
import app.render6.MaterialHandle;
import app.mesh.MeshImageConfig;
import app.shape.event.ShapeSource;
import transform.TransformComponent;

public final class StepContinuationG extends ContinuationImpl {
    public EntityId layout;
    public ShapeSource renderer;
    public AssetStore feature;
    public Layer layer;
    public Object rawValue;
    public ShapeMaterial config;
    public int stateFlags;
    public MeshImageConfig renderer2;
    public EffectContext continuation;
    public MaterialHandle metrics;
    public MeshHandle state;
    public MeshStore snapshot;
    public TransformComponent resolver;
    public final DocumentSync owner;
    public AsyncLoadHandle result;

    public StepContinuationG(DocumentSync documentSync, ContinuationImpl cont) {
        super(cont);
        this.owner = documentSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The awaited value goes to rawValue, and the separate AsyncLoadHandle field result is
        // left untouched here.
        this.rawValue = result;
        // the sign bit marks this call as a resumption
        this.stateFlags |= 0x80000000;
        return this.owner.applyEdit(null, null, null, this);
    }
}
