/*
 * Resume state for TextEntityHelper.layoutLine. It holds a list of items, two flags, a TextMedia,
 * a Size and an untyped extra object together with the result and label.
 */
package app.editor2;

import java.util.List;

import app.datatypes.Size;

import app.media13.TextMedia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FilterContinuation extends ContinuationImpl {
    
    public List items;
    public Object result;
    public int label;
    public boolean trimEnd;
    public TextMedia media;
    public boolean wrapText;
    public Size size;
    public Object extra;
    
    public FilterContinuation(Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Both boolean arguments are false and the rest are null, which leaves this object as the
        // sole carrier of state.
        return TextEntityHelper.layoutLine(null, null, null, null, false, null, false, this);
    }
}
