/*
 * Serves as the suspension frame for LayerController.setClip. invokeSuspend writes the resumed
 * value to result, sets the sign bit of label, and returns whatever setClip returns when called
 * again with this frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public LayerController controller;
    public boolean flag;
    public final LayerController owner;
    public Object spill;
    public int label;
    public Object result;

    public FlagContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setClip(null, false, this);
    }
}
