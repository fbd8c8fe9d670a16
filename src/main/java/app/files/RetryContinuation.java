package app.files;

import app.coroutines5.ContextContinuation;
import effect2.Releasable;

public final class RetryContinuation extends ContextContinuation {
    public Object result;
    public int label;
    public Releasable tracker;
    public final DataStoreRepository repository;

    public RetryContinuation(DataStoreRepository dataStoreRepository, ContextContinuation continuation) {
        super(continuation);
        this.repository = dataStoreRepository;
    }

    @Override // app.coroutines5.ContextContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit on label marks this call as a resumption. update then reads its saved state
        // instead of the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.repository.update(null, null, this);
    }
}
