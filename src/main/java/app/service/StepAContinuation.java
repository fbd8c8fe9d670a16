/*
 * Continuation that resumes ServiceEventCollector.handleServiceEvent by keeping the result,
 * flagging state and re-entering with itself.
 */
package app.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.servicestate.ServiceEvent;

public final class StepAContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    /**
     * Not assigned in this class.
     */
    public ServiceEvent serviceEvent;
    public final ServiceEventCollector collector;

    public StepAContinuation(ServiceEventCollector serviceEventCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = serviceEventCollector;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so state 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return this.collector.handleServiceEvent(null, this);
    }
}
