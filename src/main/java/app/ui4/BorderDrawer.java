/*
 * Replays a ColorPickerComposables.ColorSliders call with the width, content, modifier, start, end
 * and flags captured at construction, for use as a Compose (composer, changed) function.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BorderDrawer implements Function2 {
  public final Modifier style;
  public final float width, start, end;
  public final int flags;
  public final Function2 content;

  public BorderDrawer(float width, Function2 content, Modifier style, float start, float end,
      int flags) {
    this.width = width;
    this.content = content;
    this.style = style;
    this.start = start;
    this.end = end;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changed) {
    Composer composer = (Composer) composerArg;
    ((Number) changed).intValue();
    // The incoming changed argument is read and dropped, and only the stored flags with their
    // lowest bit set go to updateChangedFlags; for example, stored flags of 4 are passed as 5.
    int changedArg = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
    Modifier modifier = this.style;
    float s = this.start;
    float e = this.end;
    ColorPickerComposables.ColorSliders(
      this.width, this.content, modifier, s, e, composer, changedArg
    );
    return Unit.INSTANCE;
  }
}
