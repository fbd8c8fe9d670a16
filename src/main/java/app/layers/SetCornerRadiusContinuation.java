/*
 * Holds the suspended state of LayerController.setCornerRadius, keeping a flag, a float amount and
 * a saved value across suspensions. invokeSuspend records the resumed result and re-enters
 * setCornerRadius with this continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetCornerRadiusContinuation extends ContinuationImpl {
    public boolean flag;
    public Object savedValue;
    public Object result;
    /**
     * Resume point; the sign bit set on re-entry keeps the step bits below it intact.
     */
    public int label;
    public float amount;
    public final LayerController controller;

    public SetCornerRadiusContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setCornerRadius(0.0f, false, this);
    }
}
