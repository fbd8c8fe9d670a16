/*
 * Resumable frame for RefCountedCache.trim that holds a scope and a FreeEntry between calls.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntryContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final RefCountedCache owner;
    public RefCountedCache scope;
    public FreeEntry entry;

    public EntryContinuation(RefCountedCache owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Keeps the resume result, marks resumption in the sign bit of stateBits, and re-enters trim
     * with this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.trim(this);
    }
}
