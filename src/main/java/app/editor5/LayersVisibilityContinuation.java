/*
 * Holds the suspended state of TransformingCollector.emit, namely a step counter and the last
 * result, and calls emit again with itself when resumed.
 */
package app.editor5;

import app.authflow.TransformingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LayersVisibilityContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final TransformingCollector this$0;

    public LayersVisibilityContinuation(TransformingCollector transformingCollector, Continuation<? super LayersVisibilityContinuation> continuation) {
        super(continuation);
        this.this$0 = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // The top bit of label is set while its low bits stay unchanged; emit then receives a null
        // value and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
