/*
 * Saved state for a suspended ReelsRepository.getReelsForIds call, keeping a HashSet of names
 * across the suspension. invokeSuspend stores the awaited value, sets the resumption bit and calls
 * getReelsForIds again with a null first argument and this object.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.HashSet;

public final class SyncContinuationD extends ContinuationImpl {
    public Object result;
    public final ReelsRepository owner;
    public int stateFlags;
    public HashSet names;

    public SyncContinuationD(ReelsRepository reelsRepository, ContinuationImpl cont) {
        super(cont);
        this.owner = reelsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // the sign bit marks this call as a resumption
        this.stateFlags |= 0x80000000;
        return this.owner.getReelsForIds(null, this);
    }
}
