package app.layers;

import app.coroutines5.ContextContinuation;

/**
 * Resume state for owner.setAngle across a suspension.
 */
public final class FloatContinuation extends ContextContinuation {
    public int index;
    public final LayerController owner;
    public float amount;
    public Object spill;
    public int label;
    public Object result;

    public FloatContinuation(LayerController layerController, ContextContinuation continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so setAngle reuses this object.
        this.label |= Integer.MIN_VALUE;
        return owner.setAngle(0.0F, this);
    }
}
