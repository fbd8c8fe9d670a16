/*
 * Continuation frame for TemplateLoader.collect: when resumed it records the result, sets the top
 * bit of label, and calls collect again, passing null and itself.
 */
package app.egl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TemplateLoader collector;

    public CollectContinuation(TemplateLoader collector, ContinuationImpl continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
