/*
 * Applies a drag delta to a stored offset and clamps it so that room derived from 3000L stays free
 * short of maxOffset minus the trail offset. It then reports the scaled position to onValue and
 * the remaining span as a long to onOther. Mode picks whether the offset grows with the delta or
 * against it.
 */
package app.pipeline;

import androidx.compose.runtime.MutableFloatState;

import app.media6.TimeFormats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThumbDragHandler implements Function1 {
    /**
     * 0 adds the delta to the offset, 1 or any other value subtracts it.
     */
    public final int mode;
    public final MutableFloatState state;
    public final float minOffset;
    public final float maxOffset;
    public final MutableFloatState trailState;
    public final long unit;
    public final int precision;
    public final Function1 onValue;
    public final Function1 onOther;

    // Constructor for mode 0 and mode 1
    public ThumbDragHandler(MutableFloatState state, float minOffset, float maxOffset,
                            MutableFloatState trailState, long unit, int precision,
                            Function1 onValue, Function1 onOther, int mode) {
        this.mode = mode;
        this.state = state;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
        this.trailState = trailState;
        this.unit = unit;
        this.precision = precision;
        this.onValue = onValue;
        this.onOther = onOther;
    }

    @Override
    public Object invoke(Object deltaObj) {
        float delta = (Float) deltaObj;
        switch (mode) {
            case 0: {
                // Offset counted from the start
                float newOffset = state.getFloatValue() + delta;
                float trailValue = trailState.getFloatValue();
                // Example: maxOffset 500, trail 100 and a scaled gap of 30 give maxClamp 370, so
                // offset 360 plus delta 20 clamps to 370.
                float maxClamp = maxOffset - trailValue - TimeFormats.scalePosition(3000L, unit, precision);
                // coerceIn throws IllegalArgumentException if maxClamp falls below minOffset, so
                // the trail and gap must leave room above minOffset.
                float clamped = kotlin.ranges.RangesKt.coerceIn(newOffset, minOffset, maxClamp);
                state.setFloatValue(clamped);

                Float progress1 = TimeFormats.scaleProgress(state.getFloatValue(), precision, unit);
                onValue.invoke(progress1);

                // Reads state again after the write; with the example above the span is 500 - 100
                // - 370 = 30 before scaling.
                long value2 = (long) TimeFormats.scaleProgress(maxOffset - trailState.getFloatValue() - state.getFloatValue(), precision, unit);
                onOther.invoke(value2);

                return Unit.INSTANCE;
            }
            case 1:
            default: {
                // Offset counted from the end
                float newOffset = state.getFloatValue() - delta;
                float maxClamp = maxOffset - trailState.getFloatValue() - TimeFormats.scalePosition(3000L, unit, precision);
                float clamped = kotlin.ranges.RangesKt.coerceIn(newOffset, minOffset, maxClamp);
                state.setFloatValue(clamped);

                // The offset counts back from maxOffset here, so onValue gets maxOffset minus the
                // offset rather than the offset itself.
                Float progress1 = TimeFormats.scaleProgress(maxOffset - state.getFloatValue(), precision, unit);
                onValue.invoke(progress1);

                long value2 = (long) TimeFormats.scaleProgress(maxOffset - state.getFloatValue() - trailState.getFloatValue(), precision, unit);
                onOther.invoke(value2);

                return Unit.INSTANCE;
            }
        }
    }
}
