/*
 * Keeps the suspended state of MediaOpener.open: the L$ fields and label hold values across a
 * suspension, and invokeSuspend resumes open with this object.
 */
package app.framesource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import effect2.ResultSink;

public final class ResumeDContinuation extends ContinuationImpl {
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public ResultSink L$0;
    public Object L$4;
    public Object result;
    public int label;
    public MediaOpener L$5;
    public final MediaOpener this$0;

    public ResumeDContinuation(MediaOpener mediaOpener, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaOpener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, so a label of 2 becomes 0x80000002 and
        // its low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.open(null, null, null, this);
    }
}
