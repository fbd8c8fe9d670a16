/*
 * Serves as the resume frame for LayerController.clearLayers and holds a MediaScene slot and two
 * LayerController slots besides the final owner. invokeSuspend stores the resumed value, sets the
 * sign bit of label and calls clearLayers again with this frame as the continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.datatypes.MediaScene;

public final class ProjectContinuation extends ContinuationImpl {
    public MediaScene scene;
    public LayerController controller;
    public final LayerController owner;
    public LayerController previous;
    public int label;
    public Object result;

    public ProjectContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.clearLayers(null, this);
    }
}
