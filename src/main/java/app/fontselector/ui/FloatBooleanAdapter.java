/*
 * Adapts a two-argument callback to a one-argument function. invoke unboxes its argument as a
 * Float and passes it on with true when flag is 0, or with false for any other flag, and then
 * returns Unit.
 */
package app.fontselector.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

public final class FloatBooleanAdapter implements Function1 {
   public final Function2 callback;
   public final int flag;

   public FloatBooleanAdapter(Function2 callback, int flag) {
      this.flag = flag;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object obj) {
      int flag = this.flag;
      // A null argument throws NullPointerException, and a non-Float argument throws
      // ClassCastException.
      float value = ((Float)obj).floatValue();
      switch (flag) {
         case 0:
            Boolean trueArgument = true;
            this.callback.invoke(value, (Object)trueArgument);
            return Unit.INSTANCE;
         default:
            Boolean falseArgument = false;
            this.callback.invoke(value, (Object)falseArgument);
            return Unit.INSTANCE;
      }
   }
}
