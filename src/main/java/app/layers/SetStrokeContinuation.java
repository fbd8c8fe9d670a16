/*
 * Holds the suspended state of LayerController.setStroke, keeping a saved controller, a float
 * amount, a flag and a saved value across suspensions. invokeSuspend stores the resumed result and
 * re-enters setStroke with this continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetStrokeContinuation extends ContinuationImpl {
    public LayerController savedController;
    public float amount;
    public boolean flag;
    public Object result;
    /**
     * Resume point; the sign bit set on re-entry keeps the step bits below it intact, so the step
     * can still be read.
     */
    public int label;
    public Object savedValue;
    public final LayerController controller;

    public SetStrokeContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setStroke(null, 0.0f, false, this);
    }
}
