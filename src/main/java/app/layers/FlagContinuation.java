package app.layers;

import app.coroutines5.ContextContinuation;

/**
 * Resume state for owner.setClip; the fields keep its values across a suspension.
 */
public final class FlagContinuation extends ContextContinuation {
    public LayerController controller;
    public boolean flag;
    public final LayerController owner;
    public Object spill;
    public int label;
    public Object result;

    public FlagContinuation(LayerController layerController, ContextContinuation continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so setClip reuses this object.
        this.label |= Integer.MIN_VALUE;
        return owner.setClip(null, false, this);
    }
}
