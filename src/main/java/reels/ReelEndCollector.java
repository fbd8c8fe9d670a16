/*
 * Coroutine body that reads the isEnded state once and, when it is true, logs the end of the video
 * and sends UpdatePlaybackState(false, TRUE) to the sink stored in onEnd; when it is false,
 * nothing is sent. create builds a fresh instance over the same two states, and invoke runs that
 * instance at once with Unit as the resume value.
 */
package reels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.logging.Logger2;
import kotlin.ResultKt;
import app.reel.sink.Sink;

public final class ReelEndCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState $isEnded$delegate;
    public final androidx.compose.runtime.MutableState $onEnd$delegate;

    public ReelEndCollector(androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState22, Continuation continuation) {
        super(2, continuation);
        this.$isEnded$delegate = mutableState2;
        this.$onEnd$delegate = mutableState22;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReelEndCollector(this.$isEnded$delegate, this.$onEnd$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelEndCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure resume value is rethrown here, before any state is read.
        ResultKt.throwOnFailure(obj);
        // isEnded must hold a non-null Boolean, since a null value throws on unboxing.
        if (((Boolean) this.$isEnded$delegate.getValue()).booleanValue()) {
            Logger2.log("End of video", "ReelsMakerScreen");
            ((Sink) this.$onEnd$delegate.getValue()).invoke(new UpdatePlaybackState(false, Boolean.TRUE));
        }
        return Unit.INSTANCE;
    }
}
