package app.layers;

import app.coroutines5.ContextContinuation;

/**
 * Resume state for owner.setShadow across a suspension.
 */
public final class SyncContinuation extends ContextContinuation {
    public final LayerController owner;
    public LayerController controller;
    public int label;
    public Object result;

    public SyncContinuation(LayerController layerController, ContextContinuation continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so setShadow reuses this object.
        this.label |= Integer.MIN_VALUE;
        return owner.setShadow(null, false, this);
    }
}
