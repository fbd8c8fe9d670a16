package app.background.picker;

import com.google.android.gms.internal.measurement.O1_2;

/**
 * Resume point for owner.o: on resume it stores the incoming value in result and calls o again,
 * passing itself, so the call sees the fields kept here.
 */
public final class ClientContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final O1_2 owner;
    public Object result;
    public int state;
    public O1_2 call;

    public ClientContinuation(final O1_2 owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        return owner.o(this);
    }
}
