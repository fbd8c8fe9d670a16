/*
 * Holds the suspended state of LayerController.setCropMask, keeping a crop mask shape, an index
 * and a saved value across suspensions. invokeSuspend stores the resumed result and calls
 * setCropMask again with this continuation.
 */
package app.layers;

import app.profile.CropMaskShape;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetCropMaskContinuation extends ContinuationImpl {
    public CropMaskShape cropMask;
    public int index;
    public Object result;
    /**
     * Resume point; the sign bit set on re-entry keeps the step bits below it intact, so the step
     * can still be read.
     */
    public int label;
    public Object savedValue;
    public final LayerController controller;

    public SetCropMaskContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.setCropMask(null, this);
    }
}
