/*
 * Serves as the suspension frame for LayerController.setLineHeight. On resumption it writes result
 * and sets the sign bit of label, so a label of 2 reads -2147483646. It then calls setLineHeight
 * again with itself.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatLoadContinuation extends ContinuationImpl {
    public float amount;
    public boolean flag;
    public Object spilled;
    public final LayerController owner;
    public Object result;
    public int label;

    public FloatLoadContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setLineHeight(0.0F, false, this);
    }
}
