/*
 * Slot operation that moves the context up as many levels as its single int argument says.
 */
package slots;

import remember.EventHandler;

import runtime.AsyncEcsContext;
import runtime.DialogStateHolder;

import uri.UriUtils;

public final class MoveUpOp extends IntRef {
   public static final MoveUpOp INSTANCE = new MoveUpOp(1, 0, 2);

   public MoveUpOp(int ints, int objects, int mask) {
      super(ints, objects, mask);
   }

   @Override
   public void apply(ListUtils args, AsyncEcsContext context, DialogStateHolder state, EventHandler rememberManager) {
      // Example: count 3 gives last = 2, so step runs 0, 1, 2 and up() is called three times; a
      // count of 0 or below makes no calls.
      int step = 0;
      int count = args.getInt(0);

      for(int last = count - 1; step <= last; ++step) {
         context.up();
      }

   }

   @Override
   public String intParameterName(int i) {
      boolean isFirst = UriUtils.matches(i, 0);
      String name;
      if (isFirst) {
         // Int index 0 is named "count"; other indexes use the base naming.
         name = "count";
      } else {
         name = super.intParameterName(i);
      }

      return name;
   }
}
