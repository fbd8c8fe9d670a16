package app.gallery;

import app.reel.sink.Sink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenDialogAction extends ok.j implements Function2 {
    public final androidx.compose.runtime.MutableState dialogState;

    public OpenDialogAction(final androidx.compose.runtime.MutableState dialogState, final mk.a_2 continuation) {
        this.dialogState = dialogState;
        super(2, continuation);
    }

    @Override
    public final mk.a_2 create(final Object o, final mk.a_2 continuation) {
        return new OpenDialogAction(this.dialogState, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a CoroutineScope or the cast fails, and every call builds a
        // new instance.
        return ((OpenDialogAction) this.create((CoroutineScope) o, (mk.a_2) o2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * This completes in one step by sending DecodeOptions.INSTANCE to the Sink currently held by
     * dialogState, and never suspends.
     */
    @Override
    public final Object invokeSuspend(final Object o) {
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(o);
        ((Sink) this.dialogState.getValue()).invoke(DecodeOptions.INSTANCE);
        return Unit.INSTANCE;
    }
}
