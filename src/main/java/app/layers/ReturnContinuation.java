/*
 * Lets LayerController.snapshotId resume. invokeSuspend saves the result and sets the sign bit of
 * label, so a label of 3 becomes -2147483645. It then calls snapshotId again with itself.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReturnContinuation extends ContinuationImpl {
    public LayerController controller;
    public final LayerController owner;
    public Object spill;
    public int label;
    public Object result;

    public ReturnContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.snapshotId(this);
    }
}
