/*
 * Stores the loop state of DecodeFailure.processTimeline across suspension: an Iterable, the
 * current AnalyticsEvent, an index and a time. invokeSuspend saves the resumed result, sets the
 * sign bit of label and calls processTimeline with its owner and this continuation.
 */
package analytics2;

import events.AnalyticsEvent;

public final class TimelineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AnalyticsEvent cursor;
    public int label;
    public Iterable list;
    public long time;
    public int index;
    public DecodeFailure owner;
    public final DecodeFailure this$0;
    public Object result;

    public TimelineContinuation(DecodeFailure decodeFailure, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = decodeFailure;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DecodeFailure.processTimeline(this.this$0, null, this);
    }
}
