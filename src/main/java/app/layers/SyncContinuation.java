/*
 * Keeps LayerController.setShadow resumable. invokeSuspend records the resumed value, sets the top
 * bit of label, and calls setShadow again, handing over this frame as the continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public final LayerController owner;
    public LayerController controller;
    public int label;
    public Object result;

    public SyncContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setShadow(null, false, this);
    }
}
