/*
 * Runs poller.b() once as a coroutine body that takes a scope. invoke creates a fresh instance
 * bound to the same poller through create and calls invokeSuspend with Unit. invokeSuspend
 * rethrows a failed resume result via ResultKt.throwOnFailure and then calls poller.b(). Nothing
 * repeats or suspends, so another call needs another launch.
 */
package app.ui4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshLoop extends SuspendLambda implements Function2<Object, Object, Object> {
  public final k0.p_2 poller;

  public RefreshLoop(k0.p_2 poller, Continuation continuation) {
    super(2, continuation);
    this.poller = poller;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new RefreshLoop(this.poller, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((RefreshLoop) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    this.poller.b();
    return Unit.INSTANCE;
  }
}
