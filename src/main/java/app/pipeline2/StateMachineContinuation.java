/*
 * Holds the saved state of owner.buildSupportMessage between suspensions: the last resumed value,
 * a state label and two working values. When resumed, it re-enters that method with itself as the
 * argument.
 */
package app.pipeline2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link SupportInfoBuilder#buildSupportMessage}.
 */
public final class StateMachineContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public SupportInfoBuilder stepper;
    public String result;
    public final SupportInfoBuilder owner;

    public StateMachineContinuation(SupportInfoBuilder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        value = obj;
        // Only the top bit is set, so the state number in the low bits survives; label 1 becomes
        // Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;
        return owner.buildSupportMessage(this);
    }
}
