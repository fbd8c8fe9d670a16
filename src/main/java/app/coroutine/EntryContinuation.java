package app.coroutine;

import app.coroutines5.c_2;

public final class EntryContinuation extends c_2 {
    public Object result;
    public int stateBits;
    public final RefCountedCache owner;
    public RefCountedCache scope;
    public FreeEntry entry;

    public EntryContinuation(RefCountedCache owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in stateBits marks this re-entry into trim as a resume, not a new call.
        this.stateBits |= Integer.MIN_VALUE;
        return RefCountedCache.trim(this.owner, this);
    }
}
