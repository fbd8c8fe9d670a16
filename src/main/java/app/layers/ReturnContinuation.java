package app.layers;

import app.coroutines5.ContextContinuation;

/**
 * Resume state for owner.snapshotId across a suspension.
 */
public final class ReturnContinuation extends ContextContinuation {
    public LayerController controller;
    public final LayerController owner;
    public Object spill;
    public int label;
    public Object result;

    public ReturnContinuation(LayerController layerController, ContextContinuation continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so snapshotId reuses this object.
        this.label |= Integer.MIN_VALUE;
        return owner.snapshotId(this);
    }
}
