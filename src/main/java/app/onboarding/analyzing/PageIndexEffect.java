package app.onboarding.analyzing;

import entries.EntryStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageIndexEffect extends ok.j implements Function2 {
    public int index;
    public final Function1 callback;
    public final EntryStore pages;

    public PageIndexEffect(Function1 callback, EntryStore pages, mk.a_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.pages = pages;
    }

    @Override
    public final mk.a_2 create(Object value, mk.a_2 continuation) {
        PageIndexEffect effect = new PageIndexEffect(this.callback, this.pages, continuation);
        // value must be a Number; only its int part is kept.
        effect.index = ((Number)value).intValue();
        return effect;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PageIndexEffect)this.create(((Number)value).intValue(), ((mk.a_2)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        gk.s_2.b(result);
        // Wrap the raw index around the number of pages
        this.callback.invoke(Integer.valueOf(this.index % this.pages.size()));
        return Unit.INSTANCE;
    }
}
