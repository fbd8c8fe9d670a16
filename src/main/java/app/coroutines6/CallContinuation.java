/*
 * Keeps the locals of ReelMediaLoader.loadImage across suspension so that a later call can
 * continue from the saved step.
 */
package app.coroutines6;

import animation3.AnimationDefinition;

import app.asset.AsyncLoadHandle;
import app.coroutines.EffectContext;
import app.mesh.MeshImageConfig;
import kotlin.ranges.ClosedRange;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallContinuation extends ContinuationImpl {

    public EffectContext callback;

    public ClosedRange session;

    public AsyncLoadHandle handle;

    public Object extra;

    public AnimationDefinition user;

    public MeshImageConfig options;

    public Object header;

    public Object source;

    public Object target;

    public Object entry;

    public boolean flag;

    public Object result;

    /**
     * Holds the step reached in loadImage; the OR in invokeSuspend sets only the top bit and
     * leaves the lower bits as they were.
     */
    public int label;

    public final ReelMediaLoader owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Marks this as a resumption before re-entering the suspending call.
        this.result = obj;
        this.label |= 0x80000000;
        // Re-enters loadImage with every argument null and this object as the continuation, and
        // returns what that call returns.
        return this.owner.loadImage(null, null, null, null, null, null, this);
    }

    /**
     * Passes the caller's continuation up as the completion.
     */
    public CallContinuation(ReelMediaLoader reelMediaLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reelMediaLoader;
    }

}
