package app.service;

import app.coroutines5.ContextContinuation;
import app.servicestate.ServiceEvent;

/**
 * Keeps the result and serviceEvent across a suspension of handleServiceEvent.
 */
public final class StepAContinuation extends ContextContinuation {
    public Object result;
    public int state;
    public ServiceEvent serviceEvent;
    public final ServiceEventCollector collector;

    public StepAContinuation(ServiceEventCollector serviceEventCollector, mk.a_2 continuation) {
        super(continuation);
        this.collector = serviceEventCollector;
    }

    @Override // app.coroutines5.ContextContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state marks a resumption; handleServiceEvent is re-entered with null and
        // reads its progress from here.
        this.state |= Integer.MIN_VALUE;
        return this.collector.handleServiceEvent(null, this);
    }
}
