/*
 * Coroutine body that converts an integer code into a DecodedFrame and stores it in the session's
 * playback state; invoke builds a job through create and runs it at once with Unit.
 */
package app.media6;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerState session;
    public final int volume;

    public PlayerStateJob(PlayerState playerState, int i, Continuation continuation) {
        super(2, continuation);
        this.session = playerState;
        this.volume = i;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; the session and code captured here are all the job uses.
        return new PlayerStateJob(this.session, this.volume, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        DecodedFrame decodedFrame;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int intValue = Integer.valueOf(this.volume).intValue();
        // Codes 1 to 4 map in turn to Idle, Buffering, Ready and Ended; every other value, such as
        // 0 or 5, falls back to Empty.
        if (intValue == 1) {
            decodedFrame = DecodedFrame.Idle;
        } else if (intValue == 2) {
            decodedFrame = DecodedFrame.Buffering;
        } else if (intValue == 3) {
            decodedFrame = DecodedFrame.Ready;
        } else if (intValue == 4) {
            decodedFrame = DecodedFrame.Ended;
        } else {
            decodedFrame = DecodedFrame.Empty;
        }
        // The write happens on every run, so code 3 sets Ready again even if the state already
        // holds Ready.
        this.session.getPlaybackState().setValue(decodedFrame);
        return Unit.INSTANCE;
    }
}
