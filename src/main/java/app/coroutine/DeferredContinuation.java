/*
 * Resumable frame for RefCountedCache.load$app that holds a scope, a FreeEntry, an input, a
 * CompletableDeferred and a value between calls.
 */
package app.coroutine;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeferredContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final RefCountedCache owner;
    public RefCountedCache scope;
    public FreeEntry entry;
    public Object input;
    public CompletableDeferred deferred;
    public Object value;

    public DeferredContinuation(RefCountedCache owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the resume result and sets the sign bit of stateBits as a resumption flag, then calls
     * load$app again with this frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.load$app(null, this);
    }
}
