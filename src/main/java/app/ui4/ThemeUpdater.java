/*
 * Coroutine body that hands the callback a StateValueSupplier built over a MutableState, passing
 * the state object rather than reading its value here. invoke creates a fresh instance with the
 * same state and callback via create and runs invokeSuspend with Unit. invokeSuspend rethrows a
 * failed resume result, then calls the callback once without suspending.
 */
package app.ui4;

import app.ui.StateValueSupplier;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ThemeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Function1 callback;
  public final androidx.compose.runtime.MutableState state;

  public ThemeUpdater(androidx.compose.runtime.MutableState state, Function1 callback, Continuation continuation) {
    super(2, continuation);
    this.callback = callback;
    this.state = state;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    Function1 cb = this.callback;
    return new ThemeUpdater(this.state, cb, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((ThemeUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(
      Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    StateValueSupplier supplier = new StateValueSupplier(this.state, 4);
    this.callback.invoke(supplier);
    return Unit.INSTANCE;
  }
}
