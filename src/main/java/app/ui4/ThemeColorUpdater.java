/*
 * Coroutine body that reads the current value of a Compose State once, copies its color into a new
 * m0.u_2, and passes that to the callback. invoke creates a fresh instance with the same callback
 * and state through create and runs it with Unit. invokeSuspend rethrows a failed resume result
 * before reading. It never suspends, so later state changes reach the callback only if the
 * coroutine is launched again.
 */
package app.ui4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ThemeColorUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public final androidx.compose.runtime.State state;
  public final Function1 callback;

  public ThemeColorUpdater(Function1 callback, androidx.compose.runtime.State state,
      Continuation continuation) {
    super(2, continuation);
    this.callback = callback;
    this.state = state;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    Function1 callback = this.callback;
    androidx.compose.runtime.State state = this.state;
    return new ThemeColorUpdater(callback, state, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((ThemeColorUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(
      Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    androidx.compose.runtime.State colorState = this.state;
    Dk.b_2 floatRange = ColorPickerComposables.UnitFloatRange;
    Object value = colorState.getValue();
    // The state must hold an m0.u_2; any other value type throws ClassCastException here.
    long color = ((m0.u_2) value).a;
    m0.u_2 picked = new m0.u_2(color);
    this.callback.invoke(picked);
    return Unit.INSTANCE;
  }
}
