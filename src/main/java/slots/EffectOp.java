/*
 * Slot operation that queues a zero-argument effect on the remember manager's side-effect list
 * instead of running it.
 */
package slots;

import remember.EventHandler;

import runtime.AsyncEcsContext;
import runtime.DialogStateHolder;

import app.ui.paywall.QueryHelper;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class EffectOp extends IntRef {
   public static final EffectOp INSTANCE = new EffectOp(0, 1, 1);

   public EffectOp(int ints, int objects, int mask) {
      super(ints, objects, mask);
   }

   @Override
   public void apply(ListUtils args, AsyncEcsContext context, DialogStateHolder state, EventHandler rememberManager) {
      // The effect is only added to the list here and is not invoked.
      Function0 effect = (Function0)args.getObject(0);
      ((ArrayList)rememberManager.sideEffects).add(effect);
   }

   @Override
   public String objectParameterName(int i) {
      String name;
      if (QueryHelper.matches(i, 0)) {
         name = "effect";
      } else {
         name = super.objectParameterName(i);
      }

      return name;
   }
}
