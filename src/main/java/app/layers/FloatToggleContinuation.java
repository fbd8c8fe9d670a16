package app.layers;

import app.coroutines5.ContextContinuation;

/**
 * Resume state for owner.setSaturation; the fields keep its values across a suspension.
 */
public final class FloatToggleContinuation extends ContextContinuation {
    public final LayerController owner;
    public boolean flag;
    public float amount;
    public Object spilled;
    public Object result;
    public int label;

    public FloatToggleContinuation(LayerController layerController, ContextContinuation continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so setSaturation reuses this object.
        this.label |= Integer.MIN_VALUE;
        return owner.setSaturation(0.0F, false, this);
    }
}
