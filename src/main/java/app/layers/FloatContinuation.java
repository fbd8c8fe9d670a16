/*
 * Serves as the frame for resuming LayerController.setAngle and holds index and amount slots. On
 * resumption it saves result, ORs Integer.MIN_VALUE into label and calls setAngle again with this
 * frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatContinuation extends ContinuationImpl {
    public int index;
    public final LayerController owner;
    public float amount;
    public Object spill;
    public int label;
    public Object result;

    public FloatContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setAngle(0.0F, this);
    }
}
