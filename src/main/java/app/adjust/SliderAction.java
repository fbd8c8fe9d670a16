/*
 * Zero-argument callback whose behaviour depends on kind. Kinds 0 and 1 send an UnselectedValue or
 * a CancelPicker built from value to a stored Function1 and return Unit. Any other kind reads a
 * ClosedFloatRange from a MutableState and returns an interpolated result.
 */
package app.adjust;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.filter4.CancelPicker;
import app.range.ClosedFloatRange;
import app.geometry.LayoutConstants;

public final class SliderAction implements Function0 {
    
    /**
     * The MutableState constructor sets this to 2. With the Function1 constructor, any value other
     * than 0 or 1 sends invoke to the range branch, which casts target to MutableState.
     */
    public final int kind;
    public final Object target;
    public final float value;
    
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(new UnselectedValue(this.value));
                result = Unit.INSTANCE;
                break;
            case 1:
                ((Function1) this.target).invoke(new CancelPicker(this.value));
                result = Unit.INSTANCE;
                break;
            default:
                ClosedFloatRange range = (ClosedFloatRange) ((MutableState) this.target).getValue();
                // Scales value by 1/360 before interpolating. For example, value 90 with a range
                // of 10 to 30 passes a span of 20, a fraction of 0.25 and a start of 10.
                var value = this.value / 360.0F;
                result = LayoutConstants.interpolate(range.end - range.start, value, range.start);
                break;
        }
        return result;
    }
    
    public SliderAction(float value, MutableState state) {
        this.kind = 2;
        this.value = value;
        this.target = state;
    }
    
    public SliderAction(Function1 callback, float value, int kind) {
        this.kind = kind;
        this.target = callback;
        this.value = value;
    }
}
