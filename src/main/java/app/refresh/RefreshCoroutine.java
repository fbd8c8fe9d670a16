package app.refresh;

import app.compose.ComposeUtils;

import app.ui4.ColorSchemeHolder;

import app.util3.s_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import m0.u_2;

import app.coroutines5.j;

public final class RefreshCoroutine extends j implements Function2 {
   public final ColorSchemeHolder holder;

   public RefreshCoroutine(ColorSchemeHolder holder, mk.a_2 continuation) {
      super(2, continuation);
      this.holder = holder;
   }

   @Override
   public final mk.a_2 create(Object value, mk.a_2 continuation) {
      return new RefreshCoroutine(this.holder, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Builds a fresh instance on each invocation, so every run has its own continuation state.
      return ((RefreshCoroutine)this.create((CoroutineScope)scope, (mk.a_2)continuation)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
      s_2.b(result);
      long color = u_2.h;
      // Applies color u_2.h to the status bar with the flag false. The trailing 12 is passed as
      // given.
      ComposeUtils.applyStatusBarColorForced(this.holder, color, false, 12);
      // Returns without suspending, so the caller gets Unit on the first call.
      return Unit.a;
   }
}
