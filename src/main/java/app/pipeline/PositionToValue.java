/*
 * Turns a drag offset into a scaled progress value and hands it to onValue.
 */
package app.pipeline;

import compose.DensityScope;

import app.media6.TimeFormats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PositionToValue implements Function1 {
    public final Function1 onValue;
    public final DensityScope offsetState;
    public final int precision;
    public final long unit;

    public PositionToValue(Function1 onValue, DensityScope offsetState, int precision, long unit) {
        this.onValue = onValue;
        this.offsetState = offsetState;
        this.precision = precision;
        this.unit = unit;
    }

    @Override
    public Object invoke(Object offsetObj) {
        // Position is the stored base offset plus the float that l0.c_2.e extracts from the
        // argument's packed long.
        float x = l0.c_2.e(((l0.c_2) offsetObj).a);
        float position = offsetState.getFloatValue() + x;

        // scaleProgress maps the position with the captured precision and unit, and the result is
        // boxed for onValue.
        Float progress = TimeFormats.scaleProgress(position, precision, unit);
        onValue.invoke(progress);

        return Unit.INSTANCE;
    }
}
