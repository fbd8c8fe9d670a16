package musicplayer;

import app.media6.MediaSource;

import app.util3.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.coroutines5.j;

public final class PlaybackToggleCoroutine extends j implements Function2 {
    public final Function1 $onResult;
    public final MediaSource $player;

    public PlaybackToggleCoroutine(MediaSource _player, Function1 _onResult, mk.a_2 completion) {
        super(2, completion);
        this.$player = _player;
        this.$onResult = _onResult;
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        // Each start gets a fresh instance carrying the same player and callback.
        return new PlaybackToggleCoroutine(this.$player, this.$onResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackToggleCoroutine) create(obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        // Reports the inverse of the player's active state: true when inactive, false when active.
        // Nothing here suspends, so the result arrives in one step.
        if (this.$player.isActive()) {
            this.$onResult.invoke(Boolean.FALSE);
        } else {
            this.$onResult.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
