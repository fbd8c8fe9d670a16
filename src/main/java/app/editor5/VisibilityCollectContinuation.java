/*
 * Holds the suspended state of TransformingCollector.emit, a step counter and the last result, and
 * calls emit again with itself on resume.
 */
package app.editor5;

import app.authflow.TransformingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class VisibilityCollectContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final TransformingCollector this$0;

    public VisibilityCollectContinuation(TransformingCollector transformingCollector, Continuation<? super VisibilityCollectContinuation> continuation) {
        super(continuation);
        this.this$0 = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // Sets the top bit of label, keeps its low bits as they are, then calls emit again with
        // null as the value and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
