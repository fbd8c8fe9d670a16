/*
 * Serves as the suspension frame for LayerController.setLetterSpacing. It saves the resumed value
 * in result, ORs the sign bit into label, and calls setLetterSpacing again with this frame as the
 * continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public final LayerController owner;
    public LayerController controller;
    public int label;
    public Object result;

    public ResetContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setLetterSpacing(0.0F, false, this);
    }
}
