/*
 * Keeps LayerController.setFillColor resumable. When resumed, invokeSuspend stores the value in
 * result and sets the top bit of label so its low bits are unchanged. It then re-enters
 * setFillColor with this frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnableContinuation extends ContinuationImpl {
    public boolean flag;
    public final LayerController owner;

    public LayerController controller;
    public Object spill;
    public int label;
    public Object result;

    public EnableContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setFillColor(null, false, this);
    }
}
