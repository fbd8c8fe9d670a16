/*
 * Keeps the state of SplitTestViewModel.refresh, including a MutableStateFlow, across suspension
 * so the call can resume.
 */
package app.flows;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public MutableStateFlow flow;

    public final SplitTestViewModel owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Marks this as a resumption before re-entering the suspending call.
        this.result = obj;
        this.label |= 0x80000000;
        // Calls the static refresh with the stored view model and this object, not an instance
        // method on owner.
        return SplitTestViewModel.refresh(this.owner, this);
    }

    public FlowContinuation(SplitTestViewModel splitTestViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = splitTestViewModel;
    }

}
