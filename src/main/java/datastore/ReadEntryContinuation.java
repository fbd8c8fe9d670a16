/*
 * Resumption frame for DataStoreAccessor.findFirst. After saving the resumed value and setting
 * label's sign bit, it re-enters findFirst with itself.
 */
package datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadEntryContinuation extends ContinuationImpl {
    public int     label;
    public Object  result;
    public final DataStoreAccessor store;

    public ReadEntryContinuation(DataStoreAccessor dataStoreAccessor, ContinuationImpl continuation) {
        super(continuation);
        this.store = dataStoreAccessor;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.store.findFirst(null, this);
    }
}
