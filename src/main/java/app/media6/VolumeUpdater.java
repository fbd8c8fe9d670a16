/*
 * Applies a Float delta to a volume state, clamps it to [min, max], then reports the new value to
 * onVolume and its rescaled form, value / steps * delay, to onFraction.
 */
package app.media6;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VolumeUpdater implements Function1 {
    public final long delay;
    public final float max;
    public final float min;
    public final Function1 onFraction;
    public final Function1 onVolume;
    public final int steps;
    public final androidx.compose.runtime.MutableFloatState volume;

    public VolumeUpdater(androidx.compose.runtime.MutableFloatState densityScope, float f, float f2, Function1 function1, Function1 function12, int i, long j) {
        this.volume = densityScope;
        this.min = f;
        this.max = f2;
        this.onVolume = function1;
        this.onFraction = function12;
        this.steps = i;
        this.delay = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        androidx.compose.runtime.MutableFloatState densityScope = this.volume;
        // Example: min 0, max 10, value 9 and delta 3 give 12, stored as 10; with steps 10 and
        // delay 5000, onFraction receives 5000.0.
        densityScope.setValue(kotlin.ranges.RangesKt.coerceIn(densityScope.getValue() + floatValue, this.min, this.max));
        this.onVolume.invoke(Float.valueOf(densityScope.getValue()));
        // steps of 0 makes the float division give infinity or NaN rather than throwing.
        this.onFraction.invoke(Float.valueOf(TimeFormats.scaleProgress(densityScope.getValue(), this.steps, this.delay)));
        return Unit.INSTANCE;
    }
}
