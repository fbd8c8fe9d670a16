/*
 * Lets LayerController.setAudio continue after suspending, holding UUID, controller, spill and a
 * long duration slot. invokeSuspend saves the incoming value, sets the sign bit of label and calls
 * setAudio again with this frame as the continuation.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.UUID;

public final class UuidLongContinuation extends ContinuationImpl {
    public UUID uuid;
    public LayerController controller;
    public final LayerController owner;
    public Object spill;
    public long duration;
    public int label;
    public Object result;

    public UuidLongContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setAudio(null, 0L, null, this);
    }
}
