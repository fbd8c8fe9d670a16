package app.pipeline2;

import app.coroutines5.c_2;

/**
 * Continuation state for {@link SupportInfoBuilder#buildSupportMessage}.
 */
public final class StateMachineContinuation extends c_2 {
    public Object value;
    public int label;
    public SupportInfoBuilder stepper;
    public String result;
    public final SupportInfoBuilder owner;

    public StateMachineContinuation(SupportInfoBuilder owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        value = obj;
        // Sets the sign bit and keeps the lower bits, so label still holds the step to resume at.
        label |= Integer.MIN_VALUE;
        return owner.buildSupportMessage(this);
    }
}
