/*
 * Keeps LayerController.setRadius resumable. invokeSuspend records the result, marks label with
 * its sign bit, and returns what setRadius yields when re-entered with this frame as the
 * continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatFlagContinuation extends ContinuationImpl {
    public boolean flag;
    public final LayerController owner;

    public float amount;
    public Object spilled;
    public Object result;
    public int label;

    public FloatFlagContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setRadius(0.0F, false, this);
    }
}
