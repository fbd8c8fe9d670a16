/*
 * Replays an AppUtilsKt.ColorBadge call with a captured modifier, color and enabled flag whenever
 * Compose invokes it with a composer.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.review.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckboxBinder implements Function2 {
  public final Modifier style;
  public final int changedFlags;
  public final long color;
  public final boolean enabled;

  public CheckboxBinder(Modifier style, long color, boolean enabled, int changedFlags) {
    this.style = style;
    this.color = color;
    this.enabled = enabled;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changed) {
    Composer composer = (Composer) composerArg;
    ((Number) changed).intValue();
    // Changed flags come only from the stored value with bit 1 forced on; the changed argument
    // passed to invoke is unboxed but not used.
    int changedArg = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    Modifier modifier = this.style;
    long color = this.color;
    boolean enabled = this.enabled;
    AppUtilsKt.ColorBadge(modifier, color, enabled, composer, changedArg);
    return Unit.INSTANCE;
  }
}
