/*
 * Resumption frame for DataStoreAccessor.readValue. The deferred field carries the pending
 * CompletableDeferred across suspension. invokeSuspend saves the value, sets label's sign bit and
 * re-enters readValue with this frame.
 */
package datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class ReadLatestContinuation extends ContinuationImpl {
    public Object  result;
    public int     label;
    public CompletableDeferred deferred;
    public final DataStoreAccessor store;

    public ReadLatestContinuation(DataStoreAccessor dataStoreAccessor, ContinuationImpl continuation) {
        super(continuation);
        this.store = dataStoreAccessor;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.store.readValue(null, this);
    }
}
