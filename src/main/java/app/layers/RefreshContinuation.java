/*
 * Keeps LayerController.setOpacity resumable. invokeSuspend writes the incoming result, sets the
 * top bit of label, and returns whatever setOpacity gives when called again with this frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public final LayerController owner;
    public LayerController controller;
    public int label;
    public Object result;

    public RefreshContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setOpacity(0.0F, false, this);
    }
}
