/*
 * Resume state for Flow2.await. It keeps the owner, a CompletableDeferred, the resumed value and a
 * label, and on resumption calls await with a null first argument and itself.
 */
package app.templates;

import app.analytics.tasks.Flow2;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeferredContinuation extends ContinuationImpl {
    
    public final Flow2 owner;
    public Object result;
    public int label;
    public CompletableDeferred deferred;
    
    public DeferredContinuation(Flow2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.await(null, this);
    }
}
