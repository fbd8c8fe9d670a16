/*
 * Resume state for LayerPipeline.renderBitmapLayer. It keeps the pipeline, the last resumed value,
 * a step label, an EffectContext and an EntityId, and on resumption re-enters that method with
 * itself as the continuation.
 */
package app.ecs.system;

import app.coroutines.EffectContext;
import app.ecs.EntityId;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnalyzeContinuation extends ContinuationImpl {
    
    public Object result;
    public int label;
    public final LayerPipeline pipeline;
    public EffectContext context;
    public EntityId entityId;
    
    public AnalyzeContinuation(LayerPipeline pipeline, ContinuationImpl continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the low bits and sets the sign bit, so a label of 1 becomes Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;
        // Every other argument is null, so the call can only take its inputs from this object's
        // fields.
        return LayerPipeline.renderBitmapLayer(pipeline, null, null, null, null, null, this);
    }
}
