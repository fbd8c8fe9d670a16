/*
 * Keeps the state of EventConfig.processSession, a SessionState and its owning EventConfig, across
 * suspension. invokeSuspend records the resumed result, sets the sign bit of label and re-enters
 * processSession.
 */
package analytics2;

import state.SessionState;

public final class SessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public EventConfig cachedOwner;
    public int label;
    public Object result;
    public SessionState stateHolder;
    public final EventConfig this$0;

    public SessionContinuation(EventConfig eventConfig, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eventConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // processSession is static, so the owning EventConfig goes in as the first argument and
        // null fills the second slot.
        return EventConfig.processSession(this.this$0, null, this);
    }
}
