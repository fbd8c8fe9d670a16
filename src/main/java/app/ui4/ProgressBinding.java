/*
 * Compose (composer, changed) function with two constructors that decide both kind and what
 * content holds. The (flags, value, onClose) form sets kind 0 and calls
 * AppUtils.ColorPickerActions with the value and callback. The (modifier, value, flags) form sets
 * kind 1 and calls ColorPickerComposables.HexColorLabel. In both cases the stored flags, with
 * their lowest bit set, pass through updateChangedFlags while the changed argument is ignored.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.actions.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressBinding implements Function2 {

  public final int kind;
  public final long value;
  /**
   * Holds a Function1 for kind 0 and a Modifier for kind 1; each branch casts it to match.
   */
  public final Object content;
  public final int flags;

  public ProgressBinding(int flags, long value, Function1 onClose) {
    this.kind = 0;
    this.value = value;
    this.content = onClose;
    this.flags = flags;
  }

  public ProgressBinding(Modifier modifier, long value, int flags) {
    this.kind = 1;
    this.content = modifier;
    this.value = value;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changed) {
    switch (this.kind) {
      case 0: {
        Composer c = (Composer) composerArg;
        ((Number) changed).intValue();
        int changedArg = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        long color = this.value;
        Function1 onClose = (Function1) this.content;
        AppUtils.ColorPickerActions(color, onClose, c, changedArg);
        return Unit.INSTANCE;
      }

      default: {
        Composer c = (Composer) composerArg;
        ((Number) changed).intValue();
        int changedArg = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = (Modifier) this.content;
        long color = this.value;
        ColorPickerComposables.HexColorLabel(modifier, color, c, changedArg);
        return Unit.INSTANCE;
      }
    }
  }
}
