/*
 * Serves as the resume frame for LayerController.setAlign and holds a TextAlign slot, an index and
 * spill. On resumption it stores result, sets the sign bit of label and calls setAlign again with
 * this frame.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.datatypes.TextAlign;

public final class SettingsContinuation extends ContinuationImpl {
    public TextAlign align;
    public final LayerController owner;
    public int index;
    public Object spill;
    public int label;
    public Object result;

    public SettingsContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setAlign(null, this);
    }
}
