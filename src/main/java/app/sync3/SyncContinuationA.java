/*
 * Saved state for a suspended ReelsRepository.getCategories call. invokeSuspend stores the awaited
 * value, sets the resumption bit in stateFlags and calls getCategories again with this object as
 * its only argument.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationA extends ContinuationImpl {
    public Object value;
    public final ReelsRepository owner;
    public int stateFlags;

    public SyncContinuationA(ReelsRepository reelsRepository, ContinuationImpl cont) {
        super(cont);
        this.owner = reelsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // the sign bit marks this call as a resumption
        this.stateFlags |= 0x80000000;
        return this.owner.getCategories(this);
    }
}
