/*
 * Lets LayerController.setStrokeColor continue after suspending. invokeSuspend records the value
 * it is resumed with, marks label by setting its sign bit, and calls setStrokeColor again with
 * this frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DisableContinuation extends ContinuationImpl {
    public boolean flag;
    public final LayerController owner;
    public LayerController controller;
    public Object spill;
    public int label;
    public Object result;

    public DisableContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setStrokeColor(null, false, this);
    }
}
