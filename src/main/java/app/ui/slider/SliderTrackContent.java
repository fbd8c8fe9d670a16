/*
 * Draws the slider again by calling SliderKt.sliderWithValue with every value captured at
 * construction. It uses the Composer passed as its first argument. The changed mask is adjusted on
 * each call, while defaultFlags is passed on exactly as captured.
 */
package app.ui.slider;


import app.range.ClosedFloatRange;


import runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderTrackContent implements Function2 {
    public final float state;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onValueChange;
    public final ClosedFloatRange valueRange;
    public final float minWidth;
    public final float thumbWidth;
    public final float thumbHeight;
    public final SliderColors colors;
    public final boolean enabled;
    public final Function1 onChangeFinished;
    public final int changed;
    public final int defaultFlags;

    /**
     * The arguments are stored in the order sliderWithValue takes them, with the defaults mask
     * last, so both lists must change together.
     */
    public SliderTrackContent(float f, androidx.compose.ui.Modifier modifier2, Function1 function1, ClosedFloatRange closedFloatRange, float f2, float f3, float f4, SliderColors sliderColors, boolean z, Function1 function12, int i, int i2) {
        this.state = f;
        this.modifier = modifier2;
        this.onValueChange = function1;
        this.valueRange = closedFloatRange;
        this.minWidth = f2;
        this.thumbWidth = f3;
        this.thumbHeight = f4;
        this.colors = sliderColors;
        this.enabled = z;
        this.onChangeFinished = function12;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        // ORing 1 sets the low bit of the mask before ComposerUtils.updateChangedFlags adjusts it.
        // For example, a captured 4 goes in as 5, and the stored field keeps 4.
        int i = ComposerUtils.updateChangedFlags(this.changed | 1);
        SliderKt.sliderWithValue(this.state, this.modifier, this.onValueChange, this.valueRange, this.minWidth, this.thumbWidth, this.thumbHeight, this.colors, this.enabled, this.onChangeFinished, composer2, i, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
