/*
 * Holds the suspended state of LayerController.setGradient, keeping a time range, a UUID, an index
 * and a saved value across suspensions. invokeSuspend stores the resumed result and re-enters
 * setGradient with this continuation.
 */
package app.layers;

import kotlin.ranges.ClosedRange;
import java.util.UUID;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetGradientContinuation extends ContinuationImpl {
    public ClosedRange timeRange;
    public UUID id;
    public int index;
    public Object result;
    /**
     * Resume point; the sign bit set on re-entry keeps the step bits below it intact, so the step
     * can still be read.
     */
    public int label;
    public Object savedValue;
    public final LayerController controller;

    public SetGradientContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setGradient(null, null, this);
    }
}
