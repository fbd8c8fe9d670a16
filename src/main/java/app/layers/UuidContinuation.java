/*
 * Serves as the resume frame for LayerController.setSticker and carries a UUID slot and a
 * controller slot. invokeSuspend records the result, sets the sign bit of label and re-enters
 * setSticker with itself.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.UUID;

public final class UuidContinuation extends ContinuationImpl {
    public UUID uuid;
    public LayerController controller;
    public final LayerController owner;
    public Object spill;
    public int label;
    public Object result;

    public UuidContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setSticker(null, null, this);
    }
}
