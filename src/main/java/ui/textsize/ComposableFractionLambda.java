/*
 * Replays one of two composable calls with stored arguments and is invoked with a composer and an
 * Integer. Mode 0 calls ErrorReporter.composeFraction with the fraction, a float range and the
 * content. Mode 1 calls FontSelectorComponents.composeFillSlider with a color fill, the fraction
 * and the content. The constructor used fixes the mode, and state holds either the range or the
 * fill.
 */
package ui.textsize;

import app.range.ClosedFloatRange;
import app.datatypes.ColorFill;
import app.fontselector.ui.FontSelectorComponents;
import errors.ErrorReporter;
import app.compose.Composer;
import runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableFractionLambda implements Function2 {
    public final int mode;
    public final float fraction;
    public final Object state;
    public final Function1 content;
    public final int changed;

    public ComposableFractionLambda(float f, ClosedFloatRange stringRange, Function1 function1, int i) {
        this.mode = 0;
        this.fraction = f;
        this.state = stringRange;
        this.content = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 1 in the stored changed flags before passing them through
                // updateChangedFlags, e.g. stored 4 becomes 5 first.
                int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
                ErrorReporter.composeFraction(this.fraction, (ClosedFloatRange) this.state, this.content, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                FontSelectorComponents.composeFillSlider((ColorFill) this.state, this.fraction, this.content, composer2, changed2);
                return Unit.INSTANCE;
        }
    }

    public ComposableFractionLambda(ColorFill colorFill, float f, Function1 function1, int i) {
        this.mode = 1;
        this.state = colorFill;
        this.fraction = f;
        this.content = function1;
        this.changed = i;
    }
}
