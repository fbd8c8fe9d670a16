package app.layers;

import app.coroutines5.ContextContinuation;

/**
 * Resume state for owner.setRadius; the fields keep its values across a suspension.
 */
public final class FloatFlagContinuation extends ContextContinuation {
    public boolean flag;
    public final LayerController owner;

    public float amount;
    public Object spilled;
    public Object result;
    public int label;

    public FloatFlagContinuation(LayerController layerController, ContextContinuation continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so setRadius reuses this object.
        this.label |= Integer.MIN_VALUE;
        return owner.setRadius(0.0F, false, this);
    }
}
