/*
 * Slot operation that writes a value into a slot found from an anchor and an in-group index,
 * registers a new observer entry as remembering, and either reports the replaced observer entry as
 * leaving or releases a replaced recompose scope.
 */
package slots;

import remember.EventHandler;

import runtime.Anchor;
import runtime.AsyncEcsContext;
import runtime.ComposeRecomposeScope;
import runtime.DialogStateHolder;
import runtime.ObserverEntry;
import runtime.RememberedObserver;

import app.ui.paywall.QueryHelper;

import uri.UriUtils;

import java.util.ArrayList;

public final class UpdateValueOp extends IntRef {
   /**
    * Built through the two-argument base constructor, with no mask passed.
    */
   public static final UpdateValueOp INSTANCE = new UpdateValueOp(1, 2);

   public UpdateValueOp(int ints, int objects) {
      super(ints, objects);
   }

   @Override
   public void apply(ListUtils args, AsyncEcsContext context, DialogStateHolder state, EventHandler rememberManager) {
      Object value = args.getObject(0);
      Anchor anchor = (Anchor)args.getObject(1);
      int groupSlotIndex = args.getInt(0);
      // The new observer is queued as remembering before the slot is written.
      if (value instanceof ObserverEntry) {
         RememberedObserver observer = ((ObserverEntry)value).observer;
         ((ArrayList)rememberManager.remembering).add(observer);
      }

      int group = state.anchorIndex(anchor);
      // The slot is located from the anchor's current group plus the in-group index, so it still
      // resolves after the group has moved.
      int address = state.slotAddress(state.slotIndex(group, groupSlotIndex));
      Object[] slots = state.slots;
      // The old value is captured before being overwritten so it can be notified or released
      // below.
      Object previous = slots[address];
      slots[address] = value;
      if (previous instanceof ObserverEntry) {
         // Example: slotsSize 50 with slotIndex 12 gives a leaving index of 38, counted from the
         // end.
         int relativeIndex = state.slotsSize() - state.slotIndex(group, groupSlotIndex);
         ObserverEntry entry = (ObserverEntry)previous;
         Anchor entryAnchor = entry.anchor;
         int anchorGroup;
         int endRelativeIndex;
         // A null or invalid anchor on the old entry reports -1 for both its group and its end
         // index.
         if (entryAnchor != null && entryAnchor.isValid()) {
            anchorGroup = state.anchorIndex(entryAnchor);
            // The end index is slotsSize minus the slot end read at group anchorGroup +
            // groupSize(anchorGroup).
            endRelativeIndex = state.slotsSize() - state.slotsEnd(state.groups, state.groupAddress(state.groupSize(anchorGroup) + anchorGroup));
         } else {
            anchorGroup = -1;
            endRelativeIndex = -1;
         }

         rememberManager.recordLeaving(relativeIndex, anchorGroup, endRelativeIndex, entry.observer);
      } else if (previous instanceof ComposeRecomposeScope) {
         ((ComposeRecomposeScope)previous).release();
      }

   }

   @Override
   public String intParameterName(int i) {
      boolean isFirst = UriUtils.matches(i, 0);
      String name;
      if (isFirst) {
         // Int index 0 is named "groupSlotIndex"; object indexes 0 and 1 are named "value" and
         // "anchor" below.
         name = "groupSlotIndex";
      } else {
         name = super.intParameterName(i);
      }

      return name;
   }

   @Override
   public String objectParameterName(int i) {
      boolean matched = QueryHelper.matches(i, 0);
      String name;
      if (matched) {
         name = "value";
      } else {
         matched = QueryHelper.matches(i, 1);
         if (matched) {
            name = "anchor";
         } else {
            name = super.objectParameterName(i);
         }
      }

      return name;
   }
}
