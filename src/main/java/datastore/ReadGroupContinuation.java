package datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class ReadGroupContinuation extends ContinuationImpl {
    public Object  result;
    public int     label;
    public CompletableDeferred deferred;
    public final DataStoreAccessor store;

    public ReadGroupContinuation(DataStoreAccessor dataStoreAccessor, ContinuationImpl continuation) {
        super(continuation);
        this.store = dataStoreAccessor;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit on label marks a resumption. replaceValue continues with this frame, keeping
        // deferred and result between suspensions.
        this.label |= Integer.MIN_VALUE;
        return this.store.replaceValue(null, this);
    }
}
