/*
 * Continuation that resumes ServiceEventCollector.handleStateChange by keeping the result,
 * flagging state and re-entering with itself.
 */
package app.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.servicestate.ServiceState;

public final class StepBContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    /**
     * Not assigned in this class.
     */
    public ServiceState serviceState;
    public final ServiceEventCollector collector;

    public StepBContinuation(ServiceEventCollector serviceEventCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = serviceEventCollector;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set; the lower bits are kept unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.collector.handleStateChange(null, this);
    }
}
