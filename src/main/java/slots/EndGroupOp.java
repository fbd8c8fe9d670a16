/*
 * Slot operation with no arguments that closes the current group in the dialog state.
 */
package slots;

import remember.EventHandler;

import runtime.AsyncEcsContext;
import runtime.DialogStateHolder;

public final class EndGroupOp extends IntRef {
   /**
    * Shared singleton built with 0 ints, 0 objects and mask 3.
    */
   public static final EndGroupOp INSTANCE = new EndGroupOp(0, 0, 3);

   public EndGroupOp(int ints, int objects, int mask) {
      super(ints, objects, mask);
   }

   @Override
   public void apply(ListUtils args, AsyncEcsContext context, DialogStateHolder state, EventHandler rememberManager) {
      state.endGroup();
   }
}
