package app.gif;

import gl.Framebuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FrameBufferSetup extends ok.j implements Function2 {
    public final GifRenderer state;
    public final int index;

    public FrameBufferSetup(GifRenderer gifRenderer, int i, mk.a_2 continuation) {
        super(2, continuation);
        this.state = gifRenderer;
        this.index = i;
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        return new FrameBufferSetup(this.state, this.index, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FrameBufferSetup) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(obj);
        GifRenderer gifRenderer = this.state;
        // Cleared first, so a stopped renderer is always left without a framebuffer.
        gifRenderer.frameTarget = null;
        if (!gifRenderer.running) {
            return Unit.a;
        }
        // index is passed to Framebuffer unchanged; later GifFrameRenderer runs draw into this
        // target.
        gifRenderer.frameTarget = new Framebuffer(this.index);
        return Unit.a;
    }
}
