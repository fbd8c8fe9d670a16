/*
 * Holds a suspended call of DataStoreRepository.moveFile$app; invokeSuspend stores the resumed
 * value in result and re-enters moveFile$app with null arguments and itself as continuation.
 */
package app.files;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFileContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DataStoreRepository repository;

    public LoadFileContinuation(DataStoreRepository dataStoreRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = dataStoreRepository;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the other bits of label, marking a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.moveFile$app(null, null, this);
    }
}
