/*
 * Holds the paused state of LeaseAcquirer.acquireLease. On resume it stores the value, sets the
 * resume bit on label and calls acquireLease with a null scope, a null Ref, 0L and this
 * continuation.
 */
package app.sessionflow;

import app.network2.AssetRequest;

import app.store2.Ref;
import app.store2.StoreStateFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class SyncStepContinuation extends ContinuationImpl {
    /**
     * The fields from stateFlow through timestamp are not final and are never set here. They start
     * as null, or 0 for timestamp.
     */
    public StoreStateFlow stateFlow;
    public StoreStateFlow eventFlow;
    public Ref first;
    public CoroutineScope scope;
    public AssetRequest request;
    public Ref second;
    public Ref third;
    public long timestamp;

    public final LeaseAcquirer owner;
    public Object result;
    public int label;

    public SyncStepContinuation(LeaseAcquirer leaseAcquirer, ContinuationImpl $completion) {
        super($completion);
        this.owner = leaseAcquirer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The result is returned unchanged.
        Object outcome = this.owner.acquireLease((CoroutineScope)null, (Ref)null, 0L, this);
        return outcome;
    }
}
