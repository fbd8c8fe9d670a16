/*
 * Resumable frame for RefCountedCache.acquire that holds a scope and a cached value between calls.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final RefCountedCache owner;
    public RefCountedCache scope;
    public Object cachedValue;

    public ResultContinuation(RefCountedCache owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Keeps the resume result, marks resumption in the sign bit of stateBits, and re-enters
     * acquire with a null first argument and this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.acquire(null, this);
    }
}
