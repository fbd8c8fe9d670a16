/*
 * Suspend lambda that does not suspend. It passes the long read from u_2.h, along with false and
 * 12, to ComposeUtils.setColor for the captured ColorSchemeHolder, and then completes with Unit.
 * Its body matches ResetCoroutine's. invoke creates a new instance that shares the host and runs
 * it immediately, passing Unit as the result.
 */
package app.ui.nav;

import app.compose.ComposeUtils;

import app.ui4.ColorSchemeHolder;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import m0.u_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class WarmupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ColorSchemeHolder host;

   public WarmupCoroutine(ColorSchemeHolder host, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.host = host;
   }

   /**
    * The incoming value is unused. Each call returns a new coroutine bound to the same host and to
    * the given completion.
    */
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new WarmupCoroutine(this.host, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      // The scope must be a CoroutineScope and the completion a Continuation, or the casts throw.
      return ((WarmupCoroutine)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   /**
    * Never suspends. After ResultKt.throwOnFailure(result), it applies u_2.h through setColor with
    * false and 12, then completes with Unit.
    */
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the incoming result holds a failure, it is rethrown here, so setColor is not reached.
      ResultKt.throwOnFailure(result);
      long color = u_2.h;
      ComposeUtils.setColor(this.host, color, false, 12);
      return Unit.INSTANCE;
   }
}
