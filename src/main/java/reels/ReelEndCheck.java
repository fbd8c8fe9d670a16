/*
 * Coroutine body that sends UpdatePlaybackState(true, FALSE) to the sink currently held in the
 * onEnd state when the loaded reel reports its media fully loaded, and otherwise does nothing.
 * create copies the captured references into a new instance for each coroutine start, and invoke
 * builds that copy and runs it with Unit.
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

public final class ReelEndCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReelsScreenState $loadedState;
    public final androidx.compose.runtime.MutableState $onEnd$delegate;

    public ReelEndCheck(ReelsScreenState reelHost, androidx.compose.runtime.MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$loadedState = reelHost;
        this.$onEnd$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.compose.runtime.MutableState mutableState2 = this.$onEnd$delegate;
        return new ReelEndCheck(this.$loadedState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelEndCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // $loadedState must be a LoadedState here or the cast throws; the sink is read at run
        // time, so a sink swapped in after construction is the one that receives the event.
        if (((LoadedState) this.$loadedState).isMediaFullyLoaded()) {
            ((Sink) this.$onEnd$delegate.getValue()).invoke(new UpdatePlaybackState(true, Boolean.FALSE));
        }
        return Unit.INSTANCE;
    }
}
