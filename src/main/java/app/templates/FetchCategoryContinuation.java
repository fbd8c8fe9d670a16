/*
 * Resume state for UserTemplateRepository.fetchCategory. Resuming records the value, sets the sign
 * bit of label so its low bits survive, and calls fetchCategory with null and this object.
 */
package app.templates;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCategoryContinuation extends ContinuationImpl {
    
    public Object result;
    public int label;
    public final UserTemplateRepository repository;
    
    public FetchCategoryContinuation(UserTemplateRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return repository.fetchCategory(null, this);
    }
}
