/*
 * Captures every argument of FontSelectorComponents.AnimatedTextOptionRow so the row can be
 * composed again with a new Composer. invoke takes the Composer and a boxed int and recomputes the
 * change mask from the stored flags with updateChangedFlags. It then forwards the captured values
 * in the callee's parameter order and returns Unit.
 */
package app.ui6;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fontselector.ui.FontSelectorComponents;
import app.font.model.TextAnimationItem;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentUpdateAction implements Function2 {
   public final boolean enabled;
   public final int width;
   public final int height;
   public final int paddingStart;
   public final int paddingEnd;
   public final androidx.compose.runtime.MutableIntState textStyle;
   public final Function1 onClick;
   public final ImmutableList items;
   public final PersistentList state;
   public final TextAnimationItem config;
   /**
    * Stored change mask; on each call, invoke derives the mask it passes on from this value
    * without modifying it.
    */
   public final int flags;

   public ComponentUpdateAction(boolean enabled, int width, int height, int paddingStart, int paddingEnd, androidx.compose.runtime.MutableIntState textStyle, Function1 onClick, ImmutableList items, PersistentList state, TextAnimationItem config, int flags) {
      this.enabled = enabled;
      this.width = width;
      this.height = height;
      this.paddingStart = paddingStart;
      this.paddingEnd = paddingEnd;
      this.textStyle = textStyle;
      this.onClick = onClick;
      this.items = items;
      this.state = state;
      this.config = config;
      this.flags = flags;
   }

   public final Object invoke(Object composerArg, Object changed) {
      // The second argument must be a non-null Integer or the cast throws; its value is otherwise
      // ignored.
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      // The lowest bit of flags is always set before the value is passed through updateChangedFlags.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      // For example, flags 0b0110 reaches updateChangedFlags as 0b0111. width, height,
      // paddingStart and paddingEnd are all ints, so a change to this order would still compile
      // but would put values in the wrong parameters.
      FontSelectorComponents.AnimatedTextOptionRow(
         this.enabled,
         this.width,
         this.height,
         this.paddingStart,
         this.paddingEnd,
         this.textStyle,
         this.onClick,
         this.items,
         this.state,
         this.config,
         composer,
         updatedFlags
      );
      return Unit.INSTANCE;
   }
}
