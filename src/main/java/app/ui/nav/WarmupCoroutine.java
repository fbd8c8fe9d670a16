package app.ui.nav;

import app.compose.ComposeUtils;

import app.ui4.ColorSchemeHolder;

import app.util3.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import m0.u_2;

import app.coroutines5.j;

public final class WarmupCoroutine extends j implements Function2 {
   public final ColorSchemeHolder host;

   public WarmupCoroutine(ColorSchemeHolder host, mk.a_2 completion) {
      super(2, completion);
      this.host = host;
   }

   /**
    * Only host is carried over and the incoming value is ignored, so each invocation starts from a
    * fresh instance.
    */
   public final mk.a_2 create(Object value, mk.a_2 completion) {
      return new WarmupCoroutine(this.host, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((WarmupCoroutine)this.create((CoroutineScope)scope, (mk.a_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   /**
    * Never suspends. After s_2.b(result), it applies u_2.h through applyStatusBarColorForced with
    * false and 12, then completes with Unit.
    */
   public final Object invokeSuspend(Object result) {
      nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
      s_2.b(result);
      long color = u_2.h;
      ComposeUtils.applyStatusBarColorForced(this.host, color, false, 12);
      return Unit.INSTANCE;
   }
}
