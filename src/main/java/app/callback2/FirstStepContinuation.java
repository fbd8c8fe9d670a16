/*
 * Continuation frame for the suspending SceneSession.submitScene. It keeps the session, the latest
 * resumed result and a label, and on resumption re-enters submitScene with itself so the method
 * continues from its saved state.
 */
package app.callback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    public int label;
    public final SceneSession owner;
    public Object result;
    /**
     * Never set inside this class.
     */
    public SceneSession value;

    public FirstStepContinuation(SceneSession sceneSession, ContinuationImpl completion) {
        super(completion);
        this.owner = sceneSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Passes this frame as the continuation, so the session's saved label and fields drive the
        // resumed run.
        return this.owner.submitScene(null, this);
    }
}
