/*
 * Captures the suspended state of BringIntoViewStep.run: the bounds, a saved array with an index
 * and count, and the label. On resume it records the result, sets the sign bit of label and calls
 * run again with a null first argument.
 */
package bringintoview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import geometry.Rect2;

public final class BringIntoViewContinuation extends ContinuationImpl {
    public Rect2 bounds;
    public int label;
    public Object result;
    public final BringIntoViewStep owner;

    public Object[] savedArray;
    public int savedIndex;
    public int savedCount;

    public BringIntoViewContinuation(BringIntoViewStep rotationStep, ContinuationImpl completion) {
        super(completion);
        owner = rotationStep;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
