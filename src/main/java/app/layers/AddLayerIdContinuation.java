/*
 * Holds the suspended state of LayerController.addLayerId between suspensions, keeping a media
 * type, a saved value and a resume label. invokeSuspend records the resumed result and calls
 * addLayerId again with this same continuation.
 */
package app.layers;

import app.media13.MediaType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddLayerIdContinuation extends ContinuationImpl {
    public MediaType mediaType;
    public Object result;
    /**
     * Resume point; or-ing in Integer.MIN_VALUE leaves the low bits that pick the step intact.
     */
    public int label;
    public Object savedValue;
    public final LayerController controller;

    public AddLayerIdContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.controller.addLayerId(null, this);
    }
}
