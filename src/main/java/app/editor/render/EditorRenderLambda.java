/*
 * Captures a surface size, a modifier, eight callbacks and a flags word so
 * MotionSceneKt.MotionEditorContent can be run again with the same arguments when invoked with a
 * Composer. The second invoke argument is ignored and Unit is returned.
 */
package app.editor.render;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import callbacks.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditorRenderLambda implements Function2 {
   public final SurfaceSize surfaceSize;
   public final Modifier modifier;
   public final Callback onEdit;
   public final Callback onSelect;
   public final Callback onCommit;
   public final Callback onCancel;
   public final Callback onHover;
   public final Callback onScroll;
   public final Callback onKeyDown;
   public final Callback onKeyUp;
   /**
    * Changed-flags word from the first call; invoke sets its lowest bit before passing it on.
    */
   public final int flags;

   public EditorRenderLambda(
      SurfaceSize var1,
      Modifier var2,
      Callback var3,
      Callback var4,
      Callback var5,
      Callback var6,
      Callback var7,
      Callback var8,
      Callback var9,
      Callback var10,
      int var11
   ) {
      super();
      this.surfaceSize = var1;
      this.modifier = var2;
      this.onEdit = var3;
      this.onSelect = var4;
      this.onCommit = var5;
      this.onCancel = var6;
      this.onHover = var7;
      this.onScroll = var8;
      this.onKeyDown = var9;
      this.onKeyUp = var10;
      this.flags = var11;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      Composer var3 = (Composer)var1;
      // OR-ing in 1 sets bit 0, then updateChangedFlags adjusts the word; the result is the last
      // argument of MotionEditorContent.
      int var14 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      Callback var13 = this.onKeyDown;
      Callback var12 = this.onKeyUp;
      // Callbacks go in constructor order, with the Composer and the flags word after onKeyUp.
      MotionSceneKt.MotionEditorContent(
         this.surfaceSize,
         this.modifier,
         this.onEdit,
         this.onSelect,
         this.onCommit,
         this.onCancel,
         this.onHover,
         this.onScroll,
         var13,
         var12,
         var3,
         var14
      );
      return Unit.INSTANCE;
   }
}
