/*
 * Serves as the resume frame for LayerController.setFillMode and holds controller, flag and spill
 * slots. invokeSuspend saves the result, ORs Integer.MIN_VALUE into label, and returns whatever
 * setFillMode yields when called with this frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public LayerController controller;
    public final LayerController owner;
    public boolean flag;
    public Object spill;
    public int label;
    public Object result;

    public ToggleContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setFillMode(null, false, this);
    }
}
