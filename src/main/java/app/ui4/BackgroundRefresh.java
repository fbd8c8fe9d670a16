/*
 * Wraps a single call to poller.b() as a coroutine body that takes a scope. invoke builds a fresh
 * instance bound to the same poller through create and runs invokeSuspend at once with Unit.
 * invokeSuspend rethrows a failed resume result through ResultKt.throwOnFailure before calling
 * poller.b(). The body never suspends, so each launch calls poller.b() exactly once and returns
 * Unit.
 */
package app.ui4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BackgroundRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
  public final k0.p_2 poller;

  public BackgroundRefresh(k0.p_2 poller, Continuation continuation) {
    super(2, continuation);
    this.poller = poller;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new BackgroundRefresh(this.poller, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((BackgroundRefresh) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(
      Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    this.poller.b();
    return Unit.INSTANCE;
  }
}
