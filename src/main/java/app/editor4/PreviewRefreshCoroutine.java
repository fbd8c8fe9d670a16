/*
 * Suspend lambda that, when started in a coroutine scope, calls ComposeUtils.setColor on the held
 * ColorSchemeHolder with u_2.h and fixed arguments, then completes at once without suspending.
 * create and invoke make a fresh instance for each run, and that instance shares the same holder.
 */
package app.editor4;

import app.compose.ComposeUtils;
import app.ui4.ColorSchemeHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import m0.u_2;

public final class PreviewRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ColorSchemeHolder source;

   public PreviewRefreshCoroutine(ColorSchemeHolder source, Continuation completion) {
      super(2, completion);
      this.source = source;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new PreviewRefreshCoroutine(this.source, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      // The scope argument must be a CoroutineScope or the cast throws, and the body starts with
      // Unit as its resume value.
      return ((PreviewRefreshCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the lambda is resumed with a failed result, so setColor runs only on success.
      ResultKt.throwOnFailure(result);
      long color = u_2.h;
      ComposeUtils.setColor(this.source, color, true, 12);
      return Unit.INSTANCE;
   }
}
