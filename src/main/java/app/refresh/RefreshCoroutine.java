/*
 * Suspend lambda that sets the holder's color to u_2.h through ComposeUtils.setColor and finishes
 * at once without suspending. invoke creates a fresh copy bound to the given continuation and
 * starts it.
 */
package app.refresh;

import app.compose.ComposeUtils;

import app.ui4.ColorSchemeHolder;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import m0.u_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ColorSchemeHolder holder;

   public RefreshCoroutine(ColorSchemeHolder holder, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.holder = holder;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      // The value argument is unused; only the holder is carried into the new instance.
      return new RefreshCoroutine(this.holder, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((RefreshCoroutine)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here, before the color is set.
      ResultKt.throwOnFailure(result);
      long color = u_2.h;
      ComposeUtils.setColor(this.holder, color, false, 12);
      return Unit.INSTANCE;
   }
}
