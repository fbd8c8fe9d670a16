/*
 * Coroutine body that, when the editor surface state is an ActivePlaybackState, sends two events
 * in order to the sink held in onPause: first SubscriptionState2.INSTANCE, then a new
 * ContentLambda. Any other surface state sends nothing. The constructor takes the sink state first
 * and the surface state second, and create keeps that order when it copies them.
 */
package reels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.editor.render.ActivePlaybackState;
import app.editor.render.EditorSurfaceState;
import kotlin.ResultKt;
import app.reel.sink.Sink;

public final class ReelStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.State $stateFlow$delegate;
    public final androidx.compose.runtime.MutableState $onPause$delegate;

    public ReelStateCollector(androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.State mutableState, Continuation continuation) {
        super(2, continuation);
        this.$onPause$delegate = mutableState2;
        this.$stateFlow$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.compose.runtime.State mutableState = this.$stateFlow$delegate;
        return new ReelStateCollector(this.$onPause$delegate, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelStateCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The sink is fetched from its state separately for each of the two events, and both reads
        // happen only after the instanceof check passes.
        if (((EditorSurfaceState) this.$stateFlow$delegate.getValue()) instanceof ActivePlaybackState) {
            androidx.compose.runtime.State onPause = this.$onPause$delegate;
            ((Sink) onPause.getValue()).invoke(SubscriptionState2.INSTANCE);
            ((Sink) onPause.getValue()).invoke(new ContentLambda());
        }
        return Unit.INSTANCE;
    }
}
