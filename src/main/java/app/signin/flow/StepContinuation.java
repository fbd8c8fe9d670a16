/*
 * Holds a suspended SubscriptionManagementViewModel.checkEligibility call: result, an Either state
 * and flags. invokeSuspend saves the resume value, sets the sign bit of flags and re-enters the
 * static checkEligibility with the owner and itself.
 */
package app.signin.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import arrow.core.Either;

// Continuation state for SubscriptionManagementViewModel.checkEligibility.
public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public final SubscriptionManagementViewModel owner;
    public Either state;
    public int flags;

    public StepContinuation(SubscriptionManagementViewModel owner, ContinuationImpl parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        // checkEligibility is static, so the owner is passed explicitly; the middle argument is
        // null.
        return SubscriptionManagementViewModel.checkEligibility(this.owner, null, this);
    }
}
