/*
 * Holds a suspended PlayerState.withPlayer call; invokeSuspend records the resumed value, sets the
 * sign bit of label and re-enters withPlayer with a null first argument and itself, while callback
 * and source persist across suspension.
 */
package app.media6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class RefreshContinuation extends ContinuationImpl {
    public Function1 callback;
    public Object result;
    public int label;
    public final PlayerState player;
    public PlayerState source;

    public RefreshContinuation(PlayerState playerState, ContinuationImpl continuation) {
        super(continuation);
        this.player = playerState;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.player.withPlayer(null, this);
    }
}
