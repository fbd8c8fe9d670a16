/*
 * Holds a suspended DataStoreRepository.update call; invokeSuspend records the resumed value in
 * result, sets the sign bit of label and re-enters update with null arguments and itself, while
 * tracker keeps a Releasable across the suspension.
 */
package app.files;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.Releasable;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Releasable tracker;
    public final DataStoreRepository repository;

    public RetryContinuation(DataStoreRepository dataStoreRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = dataStoreRepository;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.update(null, null, this);
    }
}
