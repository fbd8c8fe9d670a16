package app.layers;

import app.coroutines5.ContextContinuation;
import app.font.model.TextFontItem;

/**
 * Resume state for owner.setFont, keeping the font item and index across a suspension.
 */
public final class ConfigContinuation extends ContextContinuation {
    public TextFontItem font;
    public final LayerController owner;
    public int index;
    public Object spill;
    public int label;
    public Object result;

    public ConfigContinuation(LayerController layerController, ContextContinuation continuation) {
        super(continuation);
        owner = layerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // result is stored first; the sign bit on label marks a resume for setFont.
        this.label |= Integer.MIN_VALUE;
        return owner.setFont(null, this);
    }
}
