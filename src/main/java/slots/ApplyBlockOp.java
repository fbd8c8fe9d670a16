/*
 * Slot operation that runs a stored two-argument block against the context's current node with a
 * stored value; it reads two object arguments and names them for diagnostics.
 */
package slots;

import remember.EventHandler;

import runtime.AsyncEcsContext;
import runtime.DialogStateHolder;

import app.ui.paywall.QueryHelper;

import kotlin.jvm.functions.Function2;

public final class ApplyBlockOp extends IntRef {
   /**
    * Shared singleton built with 0 ints, 2 objects and mask 1.
    */
   public static final ApplyBlockOp INSTANCE = new ApplyBlockOp(0, 2, 1);

   public ApplyBlockOp(int ints, int objects, int mask) {
      super(ints, objects, mask);
   }

   @Override
   public void apply(ListUtils args, AsyncEcsContext context, DialogStateHolder state, EventHandler rememberManager) {
      Object value = args.getObject(0);
      // The cast throws ClassCastException if object slot 1 holds anything other than a Function2.
      Function2 block = (Function2)args.getObject(1);
      // The current node is passed first and the value second, so the block receives them as
      // (current, value).
      block.invoke(context.getCurrent(), value);
   }

   @Override
   public String objectParameterName(int i) {
      // Index 0 maps to "value" and index 1 to "block"; any other index falls back to the base
      // naming.
      boolean matched = QueryHelper.matches(i, 0);
      String name;
      if (matched) {
         name = "value";
      } else {
         matched = QueryHelper.matches(i, 1);
         if (matched) {
            name = "block";
         } else {
            name = super.objectParameterName(i);
         }
      }

      return name;
   }
}
