/*
 * Holds the suspended state of LayerController.setBounds, keeping a saved controller, a flag and a
 * saved value across suspensions. invokeSuspend stores the resumed result and calls setBounds
 * again with this continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetBoundsContinuation extends ContinuationImpl {
    public LayerController savedController;
    public boolean flag;
    public Object result;
    /**
     * Resume point; the sign bit set on re-entry keeps the step bits below it intact.
     */
    public int label;
    public Object savedValue;
    public final LayerController controller;

    public SetBoundsContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setBounds(null, false, this);
    }
}
