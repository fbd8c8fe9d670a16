/*
 * Serves as the suspension frame for LayerController.updateText and carries UUID, String, index
 * and spill slots. invokeSuspend writes the incoming result, sets the sign bit of label and
 * re-enters updateText with this frame as the continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.UUID;

public final class StringUuidContinuation extends ContinuationImpl {
    public final LayerController owner;
    public int index;
    public UUID uuid;
    public String text;
    public Object spill;
    public int label;
    public Object result;

    public StringUuidContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.updateText(null, null, this);
    }
}
