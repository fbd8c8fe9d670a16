package app.egl;

import app.coroutines5.ContextContinuation;

/**
 * Continuation that re-enters TemplateLoader.collect with itself when resumed.
 */
public final class CollectContinuation extends ContextContinuation {
    public int label;
    public Object result;
    public final TemplateLoader collector;

    public CollectContinuation(TemplateLoader collector, ContextContinuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label is set; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
