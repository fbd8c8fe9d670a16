/*
 * Lets LayerController.setSaturation continue after a suspension. invokeSuspend stores the value
 * it receives, sets the top bit of label without disturbing the other bits, and calls
 * setSaturation again with this frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatToggleContinuation extends ContinuationImpl {
    public final LayerController owner;
    public boolean flag;
    public float amount;
    public Object spilled;
    public Object result;
    public int label;

    public FloatToggleContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setSaturation(0.0F, false, this);
    }
}
