package app.layers;

import app.coroutines5.ContextContinuation;

/**
 * Resume state for owner.setTintMode; the fields keep its values across a suspension.
 */
public final class FlagSaveContinuation extends ContextContinuation {
    public LayerController controller;
    public final LayerController owner;
    public boolean flag;
    public Object spill;
    public int label;
    public Object result;

    public FlagSaveContinuation(LayerController layerController, ContextContinuation continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so setTintMode reuses this object.
        this.label |= Integer.MIN_VALUE;
        return owner.setTintMode(null, false, this);
    }
}
