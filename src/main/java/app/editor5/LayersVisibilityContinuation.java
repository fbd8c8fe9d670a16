package app.editor5;

import app.authflow.TransformingCollector;
import app.coroutines5.ContextContinuation;
import kotlin.coroutines.Continuation;

public final class LayersVisibilityContinuation extends ContextContinuation {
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
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
