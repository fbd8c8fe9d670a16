/*
 * Holds the paused state of FacebookAuthCollector.emit. Each resume saves the result, marks label
 * and re-enters emit with this object, returning its outcome unchanged.
 */
package app.authflow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoginEmitContinuation extends ContinuationImpl {
    /**
     * first, second and collector are not final and are never set here, so they start as null.
     */
    public Object first;
    public Object second;
    public FlowCollector collector;

    public final FacebookAuthCollector owner;
    public Object value;
    public int label;

    public LoginEmitContinuation(FacebookAuthCollector owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // null is passed as the item; the call receives this continuation.
        Object emitted = this.owner.emit((Object)null, (Continuation)this);
        return emitted;
    }
}
