package datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public Object  result;
    public int     label;
    public DataStoreImpl updater;
    public final DataStoreImpl store;

    public UpdateContinuation(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.store = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit on label marks a resumption, so updateData reads its saved state from this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.store.updateData(null, this);
    }
}
