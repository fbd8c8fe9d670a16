/*
 * Serves as the suspension frame for LayerController.setTiming and holds an AnimationType2 slot, a
 * long timing, an index and spill. When resumed it stores result, sets the sign bit of label and
 * calls setTiming again with this frame as its continuation.
 */
package app.layers;

import animation3.AnimationType2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UsageContinuation extends ContinuationImpl {
    public final LayerController owner;
    public AnimationType2 type;
    public long timing;
    public int index;
    public Object spill;
    public int label;
    public Object result;

    public UsageContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setTiming(null, 0L, this);
    }
}
