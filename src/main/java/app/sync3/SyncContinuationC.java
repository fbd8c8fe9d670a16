/*
 * Saved state for a suspended ReelsRepository.getCategoryById call, keeping a label string across
 * the suspension. invokeSuspend stores the awaited value, sets the resumption bit and calls
 * getCategoryById again with a null first argument and this object.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationC extends ContinuationImpl {
    public Object result;
    public final ReelsRepository owner;
    public int stateFlags;
    public String label;

    public SyncContinuationC(ReelsRepository reelsRepository, ContinuationImpl cont) {
        super(cont);
        this.owner = reelsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // the sign bit marks this call as a resumption
        this.stateFlags |= 0x80000000;
        return this.owner.getCategoryById(null, this);
    }
}
