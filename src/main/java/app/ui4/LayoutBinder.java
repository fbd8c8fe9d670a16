/*
 * Replays ComposeUtils.TryLabelWithBackground with a captured modifier, long value and extra int
 * when Compose invokes it.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutBinder implements Function2 {
  public final long value;
  public final Modifier style;
  public final int flags, extra;

  public LayoutBinder(Modifier style, long value, int flags, int extra) {
    this.style = style;
    this.value = value;
    this.flags = flags;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Number) changedArg).intValue();
    // Only flags gets its lowest bit set and goes through updateChangedFlags; extra is passed
    // unchanged, and the changed argument is unboxed and discarded.
    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
    long value = this.value;
    Modifier modifier = this.style;
    int i = this.extra;
    ComposeUtils.TryLabelWithBackground(modifier, value, composer, changed, i);
    return Unit.INSTANCE;
  }
}
