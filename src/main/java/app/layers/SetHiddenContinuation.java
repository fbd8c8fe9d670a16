/*
 * Holds the suspended state of LayerController.setHidden, keeping a UUID, a flag, an index and a
 * saved value across suspensions. invokeSuspend stores the resumed result and calls setHidden
 * again with this continuation.
 */
package app.layers;

import java.util.UUID;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetHiddenContinuation extends ContinuationImpl {
    public UUID id;
    public boolean flag;
    public int index;
    public Object result;
    /**
     * Resume point; the sign bit set on re-entry keeps the step bits below it intact.
     */
    public int label;
    public Object savedValue;
    public final LayerController controller;

    public SetHiddenContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setHidden(false, null, this);
    }
}
