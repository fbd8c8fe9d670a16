/*
 * Suspend lambda that reads the visible inset from an InsetsHolder, converts it with a Density and
 * writes a new LayoutProperties into a MutableState. create makes a fresh copy for each run, and
 * invoke drives that copy to completion in one step because the body never suspends.
 */
package app.editor.render;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import app.format.InsetsHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LayoutUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {

   public final MutableState output;
   public final Density density;
   public final InsetsHolder state;


   public LayoutUpdateLambda(Density var1, InsetsHolder var2, MutableState var3, Continuation var4) {
      super(2, var4);
      this.density = var1;
      this.state = var2;
      this.output = var3;
   }

   @Override
   public final Continuation create(Object var1, Continuation var2) {
      // The argument is replaced by the captured state, so every copy writes into the same
      // MutableState.
      var1 = this.output;
      return new LayoutUpdateLambda(this.density, this.state, (MutableState)var1, var2);
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // The scope is only cast; Unit is passed as the first result to start the body.
      return ((LayoutUpdateLambda)this.create((CoroutineScope)var1, (Continuation)var2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      Object var4 = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Throws if the lambda was resumed with a failure, so nothing is written in that case.
      ResultKt.throwOnFailure(var1);
      // converts the visible inset from pixels to dp
      float var2 = this.density.S(this.state.getCurrentInsets().visible);
      LayoutProperties var3 = new LayoutProperties(var2);
      float var5 = MotionSceneKt.defaultDp;
      this.output.setValue(var3);
      return Unit.INSTANCE;
   }
}
