/*
 * Coroutine body that checks a PlayerState once and runs the optional onEnded callback when the
 * state equals DecodedFrame.Ended. invoke builds a fresh instance with the same source and
 * callback through create and runs it with Unit. invokeSuspend first rethrows a failed resume
 * result. Nothing suspends or loops, so a state that reaches Ended later is not seen unless the
 * coroutine is launched again.
 */
package app.ui4;

import app.media6.PlayerState;
import app.media6.DecodedFrame;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EndedStateWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
  public final PlayerState source;
  public final Function0 onEnded;

  public EndedStateWatcher(PlayerState source, Function0 onEnded, Continuation continuation) {
    super(2, continuation);
    this.source = source;
    this.onEnded = onEnded;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new EndedStateWatcher(this.source, this.onEnded, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((EndedStateWatcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(
      Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    if (this.source.getState() == DecodedFrame.Ended) {
      Function0 onEnded = this.onEnded;
      // A null onEnded makes the Ended case a no-op.
      if (onEnded != null) {
        onEnded.invoke();
      }
    }
    return Unit.INSTANCE;
  }
}
