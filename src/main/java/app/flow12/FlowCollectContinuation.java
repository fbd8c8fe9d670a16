/*
 * Keeps the suspended state of ReelTemplateSource.loadTemplates: a repository, an ItemSource and a
 * collection gathered so far. On resume it stores the incoming value and calls loadTemplates again
 * with itself.
 */
package app.flow12;

import java.util.Collection;

import app.itemsource.ItemSource;

public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ReelTemplateSource source;
    public Object result;
    public int state;
    public ReelTemplateSource repository;
    public ItemSource flow;
    public Collection items;

    public FlowCollectContinuation(final ReelTemplateSource source, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        // The source argument is null on re-entry; the items already collected remain available in
        // this continuation's fields.
        return source.loadTemplates(null, this);
    }
}
