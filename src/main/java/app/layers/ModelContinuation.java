/*
 * Serves as the suspension frame for LayerController.setStyle and holds Vector3, index and spill
 * slots. When resumed it records result, makes label negative through its sign bit, and re-enters
 * setStyle with itself.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import geometry.Vector3;

public final class ModelContinuation extends ContinuationImpl {
    public final LayerController owner;
    public Vector3 vector;
    public int index;
    public Object spill;
    public int label;
    public Object result;

    public ModelContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setStyle(null, this);
    }
}
