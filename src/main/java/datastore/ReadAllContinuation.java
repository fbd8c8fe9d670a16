/*
 * Resumption frame for DataStoreAccessor.readKey. It keeps the CompletableDeferred and result
 * across suspension, sets label's sign bit to mark the call as resumed, and re-enters readKey with
 * this frame.
 */
package datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class ReadAllContinuation extends ContinuationImpl {
    public Object  result;
    public int     label;
    public CompletableDeferred deferred;
    public final DataStoreAccessor store;

    public ReadAllContinuation(DataStoreAccessor dataStoreAccessor, ContinuationImpl continuation) {
        super(continuation);
        this.store = dataStoreAccessor;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.store.readKey(null, this);
    }
}
