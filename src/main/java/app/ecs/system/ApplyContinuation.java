package app.ecs.system;

import app.coroutines.EffectContext;
import app.ecs.EntityId;

import app.coroutines5.ContextContinuation;

public final class ApplyContinuation extends ContextContinuation {
    
    public Object result;
    public int label;
    public final LayerPipeline pipeline;
    public EffectContext context;
    public EntityId entityId;
    
    public ApplyContinuation(LayerPipeline pipeline, ContextContinuation continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks a resumption, so renderUriLayer restores context and entityId from
        // these fields instead of the null arguments.
        label |= Integer.MIN_VALUE;
        return LayerPipeline.renderUriLayer(pipeline, null, null, null, null, null, this);
    }
}
