/*
 * Compose (composer, changed) function whose constructor fixes the target. The (size, content,
 * style, onChange, flags) form sets kind 0 and replays ColorPickerComposables.AlphaSlider. The
 * (style, control, action, size, flags) form sets kind 1 and replays SideControls.SideControlIcon.
 * Both branches ignore the changed argument and pass the stored flags, with their lowest bit set,
 * through updateChangedFlags.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.draw.PointerInputChange;
import app.draw.SideControls;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelBinder implements Function2 {

  public final int kind;
  public final float size;
  /**
   * extra and handler change type with kind: Function2 and Function1 for 0, PointerInputChange and
   * kotlin.jvm.functions.Function3 for 1.
   */
  public final Object extra;
  public final Modifier style;
  /**
   * Declared as kotlin.Function so one field can hold either callback; each branch casts it back
   * to the Function1 or Function3 its constructor stored.
   */
  public final Function handler;
  public final int flags;

  public PanelBinder(float size, Function2 content, Modifier style, Function1 onChange, int flags) {
    this.kind = 0;
    this.size = size;
    this.extra = content;
    this.style = style;
    this.handler = onChange;
    this.flags = flags;
  }

  public PanelBinder(Modifier style, PointerInputChange control, kotlin.jvm.functions.Function3 action, float size,
      int flags) {
    this.kind = 1;
    this.style = style;
    this.extra = control;
    this.handler = action;
    this.size = size;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changed) {
    // The constructors set kind only to 0 or 1, so the default branch is the kind 1 path.
    switch (this.kind) {
      case 0: {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        int changedArg = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = this.style;
        Function1 onChange = (Function1) this.handler;
        ColorPickerComposables.AlphaSlider(
          this.size, (Function2) this.extra, modifier, onChange, composer, changedArg
        );
        return Unit.INSTANCE;
      }
      
      default: {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        int changedArg = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        kotlin.jvm.functions.Function3 action = (kotlin.jvm.functions.Function3) this.handler;
        float iconSize = this.size;
        SideControls.SideControlIcon(
          this.style, (PointerInputChange) this.extra, action, iconSize, composer, changedArg
        );
        return Unit.INSTANCE;
      }
    }
  }
}
