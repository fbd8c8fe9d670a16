/*
 * Coroutine body that reports the inverse of the player's activity: it passes false to the result
 * callback when the MediaSource is active and true otherwise. create copies the captured player
 * and callback into a fresh instance bound to a new continuation, and invoke runs that copy
 * straight through invokeSuspend. It never suspends, so it always finishes in one step and returns
 * Unit.
 */
package musicplayer;

import app.media6.MediaSource;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PlaybackToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onResult;
    public final MediaSource $player;

    public PlaybackToggleCoroutine(MediaSource _player, Function1 _onResult, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$player = _player;
        this.$onResult = _onResult;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PlaybackToggleCoroutine(this.$player, this.$onResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackToggleCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows first if the resumed value carries a failure, so the player is not queried in
        // that case.
        ResultKt.throwOnFailure(obj);
        if (this.$player.isActive()) {
            this.$onResult.invoke(Boolean.FALSE);
        } else {
            this.$onResult.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
