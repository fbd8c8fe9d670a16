/*
 * Stores all inputs of TextFontOptions.TextFontOptionRow and calls it again when invoked with a
 * Composer, returning Unit. The callee takes two change masks. Both are rebuilt through
 * updateChangedFlags from flagsA and flagsB on each call, and the stored values are never
 * modified.
 */
package app.ui6;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.egl.PluginHost;
import app.font.model.TextFontItem;
import app.fontoptions.TextFontOptions;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenUpdateAction implements Function2 {
   public final PluginHost context;
   public final TextFontItem source;
   public final boolean enabled;
   public final int width;
   public final int height;
   public final int spacing;
   public final int columns;
   public final androidx.compose.runtime.MutableIntState textAlign;
   public final Function1 onAction;
   public final ImmutableList model;
   public final PersistentList theme;
   public final int flagsA;
   public final int flagsB;

   public ScreenUpdateAction(
      PluginHost context, TextFontItem source, boolean enabled, int width, int height, int spacing, int columns, androidx.compose.runtime.MutableIntState textAlign, Function1 onAction, ImmutableList model, PersistentList theme, int flagsA, int flagsB
   ) {
      this.context = context;
      this.source = source;
      this.enabled = enabled;
      this.width = width;
      this.height = height;
      this.spacing = spacing;
      this.columns = columns;
      this.textAlign = textAlign;
      this.onAction = onAction;
      this.model = model;
      this.theme = theme;
      this.flagsA = flagsA;
      this.flagsB = flagsB;
   }

   public final Object invoke(Object composerArg, Object changed) {
      // The second argument must be a non-null Integer or the cast throws; its value is unused.
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      // Only flagsA gets its lowest bit forced on. flagsB goes through updateChangedFlags unchanged.
      int updatedFlagsA = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
      int updatedFlagsB = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
      // For example, flagsA 0x10 and flagsB 0x10 reach updateChangedFlags as 0x11 and 0x10. width,
      // height, spacing and columns are all ints, so this order must stay in step with the
      // parameters of TextFontOptionRow or values land in the wrong slot.
      TextFontOptions.TextFontOptionRow(
         this.context,
         this.source,
         this.enabled,
         this.width,
         this.height,
         this.spacing,
         this.columns,
         this.textAlign,
         this.onAction,
         this.model,
         this.theme,
         composer,
         updatedFlagsA,
         updatedFlagsB
      );
      return Unit.INSTANCE;
   }
}
