/*
 * Holds the suspended state of AsyncEcsContext.lookup: three Releasable slots, the resume result
 * and the state flags persist between suspensions. invokeSuspend re-enters lookup with a null
 * first argument and this frame.
 */
package app.download2;

import effect2.Releasable;

public final class LookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Releasable firstResource;
    public Releasable secondResource;
    public Releasable thirdResource;
    public Object result;
    public int stateBits;
    public AsyncEcsContext owner;
    public final AsyncEcsContext context;

    public LookupContinuation(AsyncEcsContext asyncEcsContext, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.context = asyncEcsContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // lookup reads the resumed value or failure from result, because the argument it receives
        // on re-entry is null.
        this.result = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.context.lookup(null, this);
    }
}
