/*
 * Resume state for TileFeature.applyResource. It keeps crop data, a Matrix2, an AssetStore, a
 * MaterialHandle, an EffectContext and an EntityId beside the step label, and on resumption calls
 * applyResource with four null arguments and itself.
 */
package app.ecs.system;

import app.geometry.Matrix2;

import app.coroutines.EffectContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ecs.EntityId;
import app.render6.AssetStore;
import app.render6.MaterialHandle;
import app.render8.CropData;

public final class MergeContinuation extends ContinuationImpl {
    
    public CropData cropData;
    public final TileFeature feature;
    public Matrix2 matrix;
    public Object result;
    public int label;
    public AssetStore assetStore;
    public MaterialHandle materialHandle;
    public EffectContext context;
    public EntityId entityId;
    
    public MergeContinuation(TileFeature feature, ContinuationImpl continuation) {
        super(continuation);
        this.feature = feature;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 3 becomes
        // Integer.MIN_VALUE + 3 and the step number survives.
        label |= Integer.MIN_VALUE;
        return feature.applyResource(null, null, null, null, this);
    }
}
