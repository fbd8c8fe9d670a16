/*
 * Holds the suspended state of LayerController.setTint, keeping a color value, an index and a
 * saved value across suspensions. invokeSuspend stores the resumed result and calls setTint again
 * with this continuation.
 */
package app.layers;

import app.graphics.ColorValue;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetTintContinuation extends ContinuationImpl {
    public ColorValue color;
    public int index;
    public Object result;
    /**
     * Resume point; the sign bit set on re-entry keeps the step bits below it intact.
     */
    public int label;
    public Object savedValue;
    public final LayerController controller;

    public SetTintContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setTint(null, this);
    }
}
