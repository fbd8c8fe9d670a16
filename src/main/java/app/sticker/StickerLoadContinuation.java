/*
 * Holds the saved state of BuildTemplatesState.load between suspensions. The numbered L$ fields
 * keep the values that load needs after it resumes. label records where to continue. On resume,
 * the result is stored and load is called again with this object.
 */
package app.sticker;

import app.coroutines.EffectContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.Releasable;
import effect2.ResultRaiser;

public final class StickerLoadContinuation extends ContinuationImpl {
    /**
     * Holds values that load saves before suspending and reads back on resume. Their meaning
     * depends on label.
     */
    public EffectContext L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public Object L$10;
    public Object L$11;
    public Object L$12;
    public Releasable L$13;
    public ResultRaiser L$14;
    public ResultRaiser L$15;
    public BuildTemplatesState L$16;
    public int label;
    public final BuildTemplatesState this$0;
    public Object result;

    public StickerLoadContinuation(BuildTemplatesState buildTemplatesState, ContinuationImpl contextContinuation) {
        super(contextContinuation);
        this.this$0 = buildTemplatesState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every other argument is null. load must therefore take its inputs from the saved fields,
        // not from the arguments, when the sign bit of label is set.
        return this.this$0.load(null, null, null, null, null, null, null, this);
    }
}
