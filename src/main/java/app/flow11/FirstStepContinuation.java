/*
 * Suspension state for MultiRoleWrapper.fetchFirstMatch. invokeSuspend saves the resumed value,
 * marks label with its sign bit and re-enters fetchFirstMatch on the same hub with this
 * continuation.
 */
package app.flow11;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.injection.MultiRoleWrapper;

public final class FirstStepContinuation extends ContinuationImpl {
    public final MultiRoleWrapper hub;
    public int label;
    public Object result;

    public FirstStepContinuation(MultiRoleWrapper livePublisherHub, ContinuationImpl $completion) {
        super($completion);
        this.hub = livePublisherHub;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.hub.fetchFirstMatch(null, this);
    }
}
