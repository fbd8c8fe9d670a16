/*
 * Slot operation that stores its single object argument as the current group's data in the dialog
 * state.
 */
package slots;

import remember.EventHandler;

import runtime.AsyncEcsContext;
import runtime.DialogStateHolder;

import app.ui.paywall.QueryHelper;

public final class UpdateDataOp extends IntRef {
   public static final UpdateDataOp INSTANCE = new UpdateDataOp(0, 1, 1);

   public UpdateDataOp(int ints, int objects, int mask) {
      super(ints, objects, mask);
   }

   @Override
   public void apply(ListUtils args, AsyncEcsContext context, DialogStateHolder state, EventHandler rememberManager) {
      // Object index 0 is passed straight to updateData without any check.
      state.updateData(args.getObject(0));
   }

   @Override
   public String objectParameterName(int i) {
      boolean isFirst = QueryHelper.matches(i, 0);
      String name;
      if (isFirst) {
         // Object index 0 is named "data"; other indexes use the base naming.
         name = "data";
      } else {
         name = super.objectParameterName(i);
      }

      return name;
   }
}
