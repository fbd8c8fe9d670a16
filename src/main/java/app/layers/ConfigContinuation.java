/*
 * Serves as the resume frame for LayerController.setFont and carries font, index and spill slots
 * beside the final owner. invokeSuspend stores the result, sets the sign bit of label and calls
 * setFont again with itself.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.font.model.TextFontItem;

public final class ConfigContinuation extends ContinuationImpl {
    public TextFontItem font;
    public final LayerController owner;
    public int index;
    public Object spill;
    public int label;
    public Object result;

    public ConfigContinuation(LayerController layerController, ContinuationImpl continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.setFont(null, this);
    }
}
