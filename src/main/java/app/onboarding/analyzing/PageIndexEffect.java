/*
 * Coroutine body that receives an integer and passes it to a callback after reducing it modulo the
 * size of the stored EntryStore.
 */
package app.onboarding.analyzing;

import entries.EntryStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageIndexEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the Number passed to invoke. invoke unboxes the value and boxes it again
     * when passing it to create.
     */
    public int index;
    public final Function1 callback;
    public final EntryStore pages;

    public PageIndexEffect(Function1 callback, EntryStore pages, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.pages = pages;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        PageIndexEffect effect = new PageIndexEffect(this.callback, this.pages, continuation);
        effect.index = ((Number)value).intValue();
        return effect;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PageIndexEffect)this.create(((Number)value).intValue(), ((kotlin.coroutines.Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Wrap the raw index around the number of pages
        this.callback.invoke(Integer.valueOf(this.index % this.pages.size()));
        return Unit.INSTANCE;
    }
}
