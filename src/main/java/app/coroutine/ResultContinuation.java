package app.coroutine;

import app.coroutines5.c_2;

public final class ResultContinuation extends c_2 {
    public Object result;
    public int stateBits;
    public final RefCountedCache owner;
    public RefCountedCache scope;
    public Object cachedValue;

    public ResultContinuation(RefCountedCache owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit before re-entering acquire with this continuation lets acquire tell
        // a resume from a fresh call.
        this.stateBits |= Integer.MIN_VALUE;
        return RefCountedCache.acquire(this.owner, null, this);
    }
}
