/*
 * Compose (composer, changed) function that replays one of two slider composables with the same
 * captured size, modifier, callback and flags. Kind 0 calls ColorPickerComposables.HueSlider, and
 * any other kind calls AppHelpers.renderSliderDialog.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierBinder implements Function2 {

  public final int kind;
  public final float size;
  public final Modifier style;
  public final Function1 onChange;
  public final int flags;

  /**
   * kind is the last constructor argument; every value other than 0 selects the slider dialog.
   */
  public ModifierBinder(float size, Modifier style, Function1 onChange, int flags, int kind) {
    this.kind = kind;
    this.size = size;
    this.style = style;
    this.onChange = onChange;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0: {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = this.flags;
        // The stored flags with bit 1 set feed updateChangedFlags; the changed argument given to
        // invoke is unboxed but has no effect on the call.
        changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Modifier modifier = this.style;
        Function1 onChange = this.onChange;
        ColorPickerComposables.HueSlider(this.size, modifier, onChange, composer, changed);
        return Unit.INSTANCE;
      }
      
      default: {
        Composer composer2 = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = this.flags;
        changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Modifier settings = this.style;
        Function1 onUpdate = this.onChange;
        AppHelpers.renderSliderDialog(this.size, settings, onUpdate, composer2, changed);
        return Unit.INSTANCE;
      }
    }
  }
}
