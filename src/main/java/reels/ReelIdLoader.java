/*
 * Coroutine body that looks up the frame at the current index of the loaded reel and sends
 * UpdateSelectedSlot with that frame's UUID to the sink held in the onSelect state. The index and
 * the sink are read when the body runs, not when it is created, and create copies all three
 * references into each new instance.
 */
package reels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import app.reel.sink.Sink;

public final class ReelIdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReelsScreenState $loadedState;
    public final androidx.compose.runtime.MutableIntState $index$delegate;
    public final androidx.compose.runtime.MutableState $onSelect$delegate;

    public ReelIdLoader(ReelsScreenState reelHost, androidx.compose.runtime.MutableIntState intState, androidx.compose.runtime.MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$loadedState = reelHost;
        this.$index$delegate = intState;
        this.$onSelect$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.compose.runtime.MutableState mutableState2 = this.$onSelect$delegate;
        return new ReelIdLoader(this.$loadedState, this.$index$delegate, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelIdLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // $loadedState must be a LoadedState and the index must lie within the frame list; for
        // example, with three frames an index of 3 makes get throw IndexOutOfBoundsException and
        // no event is sent.
        UUID uuid = ((LoadedState) this.$loadedState).getReel().getFrames().get(this.$index$delegate.getIntValue()).getId();
        ((Sink) this.$onSelect$delegate.getValue()).invoke(new UpdateSelectedSlot(uuid));
        return Unit.INSTANCE;
    }
}
