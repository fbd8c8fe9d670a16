/*
 * Coroutine body that checks the isPlaying state once and, when it is true, sends
 * UpdatePlaybackState(false, FALSE) to the sink held in the onPause state; when it is false,
 * nothing is sent. create builds a new instance over the same two state objects and invoke starts
 * it with Unit, so both values are read when the body runs.
 */
package reels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import app.reel.sink.Sink;

public final class ReelPauseCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState $isPlaying$delegate;
    public final androidx.compose.runtime.MutableState $onPause$delegate;

    public ReelPauseCollector(androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState22, Continuation continuation) {
        super(2, continuation);
        this.$isPlaying$delegate = mutableState2;
        this.$onPause$delegate = mutableState22;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.compose.runtime.MutableState mutableState2 = this.$onPause$delegate;
        return new ReelPauseCollector(this.$isPlaying$delegate, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelPauseCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // isPlaying must hold a non-null Boolean and onPause a Sink, or the unboxing or the cast
        // throws before any event is sent.
        if (((Boolean) this.$isPlaying$delegate.getValue()).booleanValue()) {
            ((Sink) this.$onPause$delegate.getValue()).invoke(new UpdatePlaybackState(false, Boolean.FALSE));
        }
        return Unit.INSTANCE;
    }
}
