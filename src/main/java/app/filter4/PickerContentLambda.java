/*
 * Function that calls ListRenderer.render with the captured list state, index and callback each
 * time it receives a composer; its second argument is ignored. The captured changed mask is turned
 * into the flags that render receives.
 */
package app.filter4;

import render.ListRenderer;

import kotlinx.collections.immutable.PersistentList;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerContentLambda implements Function2 {
   public final int index;
   public final PersistentList state;
   public final Function1 callback;
   public final int changed;

   /**
    * The fields are captured once and reused unchanged on every invoke, so each call renders the
    * same state and index.
    */
   public PickerContentLambda(PersistentList state, int index, Function1 callback, int changed) {
      this.state = state;
      this.index = index;
      this.callback = callback;
      this.changed = changed;
   }

   public final Object invoke(Object composer, Object changedValue) {
      // The lowest bit of the stored changed mask is always set before updateChangedFlags turns it into flags.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // The composer argument must be an androidx Composer, or the cast throws ClassCastException.
      ListRenderer.render(this.state, this.index, this.callback, (androidx.compose.runtime.Composer)composer, flags);
      return Unit.INSTANCE;
   }
}
