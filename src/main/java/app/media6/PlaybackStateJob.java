/*
 * Coroutine body that publishes a boolean into the session's playing state: invoke builds a copy
 * through create and runs it at once, and invokeSuspend rethrows a failed incoming result, then
 * sets getPlaying() to the captured flag.
 */
package app.media6;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlaybackStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerState session;
    /**
     * The boolean written into getPlaying(); true or false passes through unchanged.
     */
    public final boolean volume;

    public PlaybackStateJob(PlayerState playerState, boolean z, Continuation continuation) {
        super(2, continuation);
        this.session = playerState;
        this.volume = z;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; each run needs only the session and the captured flag.
        return new PlaybackStateJob(this.session, this.volume, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean booleanValue = Boolean.valueOf(this.volume).booleanValue();
        this.session.getPlaying().setValue(Boolean.valueOf(booleanValue));
        return Unit.INSTANCE;
    }
}
