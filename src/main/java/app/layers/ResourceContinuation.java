/*
 * Serves as the resume frame for LayerController.insertLayer and holds an EffectType slot, a
 * controller slot and spill. invokeSuspend records the result, sets the sign bit of label and
 * re-enters insertLayer with this frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.media13.EffectType;

public final class ResourceContinuation extends ContinuationImpl {
    public final LayerController owner;
    public LayerController controller;
    public Object spill;
    public EffectType effect;
    public int label;
    public Object result;

    public ResourceContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.insertLayer(null, this);
    }
}
