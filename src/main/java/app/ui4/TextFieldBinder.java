/*
 * Compose (composer, changed) function that replays ErrorReporter.renderTextField with a captured
 * label, max lines, hint, modifier, long value and click callback.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import errors.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldBinder implements Function2 {
  public final String label, hint;
  public final int maxLines, flags, extraFlags;
  public final long fontSize;
  public final Modifier textStyle;
  public final Function0 onClick;

  /**
   * The argument order differs from the field order, with fontSize as a long placed between the
   * modifier and onClick.
   */
  public TextFieldBinder(String label, int maxLines, String hint, Modifier textStyle, long fontSize, Function0 onClick, int flags, int extraFlags) {
    this.label = label;
    this.maxLines = maxLines;
    this.hint = hint;
    this.textStyle = textStyle;
    this.fontSize = fontSize;
    this.onClick = onClick;
    this.flags = flags;
    this.extraFlags = extraFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changed) {
    Composer composer = (Composer) composerArg;
    ((Number) changed).intValue();
    // Two flag words are forwarded: flags gets its lowest bit set and passes through
    // updateChangedFlags, while extraFlags goes unchanged as the last argument. The changed
    // argument from Compose is unboxed and discarded.
    int changedArg = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
    String hint = this.hint;
    Function0 onClick = this.onClick;
    Modifier modifier = this.textStyle;
    long fontType = this.fontSize;
    int i = this.extraFlags;
    ErrorReporter.renderTextField(
      this.label, this.maxLines, hint, modifier, fontType, onClick, composer, changedArg,
      i
    );
    return Unit.INSTANCE;
  }
}
