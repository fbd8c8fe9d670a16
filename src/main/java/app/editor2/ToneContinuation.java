/*
 * Resume state for TextEntityHelper.shapeText. It keeps a float strength, a wrap flag, a
 * DelegatingEntityStore, a TextMedia, a TextLayout, a list of items, a Rectangle and a Size beside
 * the result and label.
 */
package app.editor2;

import java.util.List;

import app.datatypes.Size;

import text2.TextLayout;

import app.mesh.Rectangle;
import app.media13.TextMedia;
import app.coroutines2.DelegatingEntityStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ToneContinuation extends ContinuationImpl {
    
    public float strength;
    public Object result;
    public int label;
    public boolean wrap;
    public DelegatingEntityStore store;
    public TextMedia medium;
    public TextLayout layout;
    public List items;
    public Rectangle bounds;
    public Size size;
    
    public ToneContinuation(Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so a label of 1 becomes Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;
        // Every argument except this object is null or false.
        return TextEntityHelper.shapeText(null, null, null, null, false, this);
    }
}
