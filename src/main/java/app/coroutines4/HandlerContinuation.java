/*
 * Continuation state for InputBufferMediator.readFrame: it keeps the resumed result and the saved
 * fields, then re-enters readFrame with itself when resumed.
 */
package app.coroutines4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public Object result;

    public InputBufferMediator holder;
    public int flags;
    public int count;
    public int label;
    
    public final InputBufferMediator owner;

    public HandlerContinuation(InputBufferMediator owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of flags on each resume, before readFrame runs again with this object.
        this.flags |= 0x80000000;
        
        return this.owner.readFrame(this);
    }
}
