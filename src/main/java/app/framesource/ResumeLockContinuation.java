/*
 * Keeps the suspended state of DecodePipeline.seekAndDecode, including a Mutex and a long carried
 * across the suspension.
 */
package app.framesource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import effect2.ResultSink;

import kotlinx.coroutines.sync.Mutex;

public final class ResumeLockContinuation extends ContinuationImpl {
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public ResultSink L$0;
    public Mutex L$4;
    public long L$5;
    public Object result;
    public int label;
    public DecodePipeline L$6;
    public final DecodePipeline this$0;

    public ResumeLockContinuation(DecodePipeline decodePipeline, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = decodePipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes 0L and two nulls with this continuation, so the fields above supply the
        // state; label 1 becomes 0x80000001 first.
        return this.this$0.seekAndDecode(0L, null, null, this);
    }
}
