/*
 * Resume state for TooltipStateReader.isTooltipShown, which takes only the continuation. Resuming
 * stores the value, sets the sign bit of label and calls that method again with this object.
 */
package app.reels5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    
    public Object result;
    public int label;
    public final TooltipStateReader reader;
    
    public ReadContinuation(TooltipStateReader reader, ContinuationImpl continuation) {
        super(continuation);
        this.reader = reader;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return reader.isTooltipShown(this);
    }
}
