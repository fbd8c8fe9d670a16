/*
 * Holds the suspended state of LayerController.setOutline, keeping a saved controller, a float
 * amount, a flag and a saved value across suspensions. invokeSuspend stores the resumed result and
 * re-enters setOutline with this continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetOutlineContinuation extends ContinuationImpl {

    public LayerController savedController;

    public float amount;

    public boolean flag;

    public Object result;

    /**
     * Resume point; the sign bit set on re-entry keeps the step bits below it intact.
     */
    public int label;

    public Object savedValue;

    public final LayerController controller;

    public SetOutlineContinuation(LayerController repo, ContinuationImpl continuation) {
        super(continuation);
        this.controller = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setOutline(null, 0.0f, false, this);
    }
}
