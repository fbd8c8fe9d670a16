/*
 * Slot operation that removes the last count slots of the current group: it first notifies or
 * releases what those slots hold, then checks the bounds, removes the slots and pulls the current
 * slot back.
 */
package slots;

import remember.EventHandler;

import runtime.AsyncEcsContext;
import runtime.ComposeRecomposeScope;
import runtime.ComposerUtils;
import runtime.DialogStateHolder;
import runtime.ObserverEntry;

import uri.UriUtils;

public final class RemoveNodesOp extends IntRef {
   public static final RemoveNodesOp INSTANCE = new RemoveNodesOp(1, 0, 2);

   public RemoveNodesOp(int ints, int objects, int mask) {
      super(ints, objects, mask);
   }

   @Override
   public void apply(ListUtils args, AsyncEcsContext context, DialogStateHolder state, EventHandler rememberManager) {
      int count = args.getInt(0);
      int size = state.slotsSize();
      int group = state.currentGroup;
      // Start and end are the current group's slot bounds; the end is read from the next group's
      // address.
      int start = state.slotsStart(state.groups, state.groupAddress(group));
      int end = state.slotsEnd(state.groups, state.groupAddress(group + 1));

      // Example: start 10, end 15, count 3 visits slots 12, 13 and 14; a count larger than the
      // group is clamped to start 10.
      for(int slot = Math.max(start, end - count); slot < end; ++slot) {
         Object value = state.slots[state.slotAddress(slot)];
         if (value instanceof ObserverEntry) {
            // The leaving index counts from the end of all slots: with size 20, slot 14 gives 6.
            rememberManager.recordLeaving(size - slot, -1, -1, ((ObserverEntry)value).observer);
         } else if (value instanceof ComposeRecomposeScope) {
            ((ComposeRecomposeScope)value).release();
         }
      }

      boolean hasCount;
      if (count > 0) {
         hasCount = true;
      } else {
         hasCount = false;
      }

      // The count check runs only after the notification loop, so a count of 0 or below has
      // visited no slots by the time it fails.
      ComposerUtils.runtimeCheck(hasCount);
      int parent = state.currentGroup;
      int groupStart = state.slotsStart(state.groups, state.groupAddress(parent));
      int removeStart = state.slotsEnd(state.groups, state.groupAddress(parent + 1)) - count;
      // Guards against removing more slots than the group holds. Example: group slots 10 to 15 and
      // count 3 give removeStart 12.
      ComposerUtils.runtimeCheck(removeStart >= groupStart);
      state.removeSlots(removeStart, count, parent);
      int currentSlot = state.currentSlot;
      // A current slot inside or after the group shifts back by count: 14 becomes 11 in the
      // example above.
      if (currentSlot >= groupStart) {
         state.currentSlot = currentSlot - count;
      }
   }

   @Override
   public String intParameterName(int i) {
      boolean isFirst = UriUtils.matches(i, 0);
      String name;
      if (isFirst) {
         name = "count";
      } else {
         name = super.intParameterName(i);
      }

      return name;
   }
}
