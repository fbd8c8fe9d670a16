/*
 * Recomposition callback that re-runs one of two composables with the same content callback,
 * modifier and flags, picked by the variant number. invoke casts its first argument to a Composer
 * and returns Unit.
 */
package app.editor.render;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import callbacks.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.nav.Preconditions;

public final class SwitchedRenderLambda implements Function2 {
   // selects which composable is re-invoked
   public final int variant;
   public final Callback content;
   public final Modifier modifier;
   public final int flags;


   /**
    * The constructor order is content, modifier, flags, then variant.
    */
   public SwitchedRenderLambda(Callback var1, Modifier var2, int var3, int var4) {
      this.variant = var4;
      this.content = var1;
      this.modifier = var2;
      this.flags = var3;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      int var3 = this.variant;
      Composer var6 = (Composer)var1;
      ((Integer)var2).intValue();
      switch(var3) {
         // Variant 0 calls MotionSceneKt.ContentSlot and any other value, such as 1, calls
         // Preconditions.renderSwitched; both get flags with bit 0 set and arguments in flags,
         // composer, modifier, content order.
         case 0:
            int var7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            Callback var5 = this.content;
            Modifier var4 = this.modifier;
            MotionSceneKt.ContentSlot(var7, var6, var4, var5);
            return Unit.INSTANCE;
         default:
            int var8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            Preconditions.renderSwitched(var8, var6, this.modifier, this.content);
            return Unit.INSTANCE;
      }
   }
}
