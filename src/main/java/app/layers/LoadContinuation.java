/*
 * Serves as the resume frame for LayerController.setFilter and holds a CropMaskShape slot plus
 * index and spill. invokeSuspend saves the result, sets the sign bit of label and calls setFilter
 * again with this frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.profile.CropMaskShape;

public final class LoadContinuation extends ContinuationImpl {
    public int index;
    public final LayerController owner;
    public CropMaskShape shape;
    public Object spill;
    public int label;
    public Object result;

    public LoadContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setFilter(null, this);
    }
}
