/*
 * Holds the paused state of SurveyShowCollector.showSurveyIfReady. On resume it stores the value,
 * flags label and calls that method again with this object.
 */
package app.authflow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginNameContinuation extends ContinuationImpl {
    /**
     * name and session are not final and are never assigned here, so both start as null.
     */
    public String name;
    public final SurveyShowCollector owner;
    public Object result;
    public int label;
    public Object session;

    public LoginNameContinuation(SurveyShowCollector owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The method's return value is passed back unchanged.
        Object outcome = this.owner.showSurveyIfReady(this);
        return outcome;
    }
}
