/*
 * Shared animation helpers: a linear interpolator, three easing instances that MotionSpec
 * substitutes for platform interpolators, and float and int interpolation between two values.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import j2.a_2;
import s2.q_2;

public abstract class AnimUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final a_2 accelerateDecelerateEasing = new a_2(a_2.d);
    public static final a_2 accelerateEasing = new a_2();
    public static final a_2 decelerateEasing = new a_2(a_2.e);

    static {
        new DecelerateInterpolator();
    }

    public static final float lerp(float startValue, float endValue, float fraction) {
        // Delegates entirely to q_2.a, passing the end, start, fraction and start values in that
        // order.
        return q_2.a(endValue, startValue, fraction, startValue);
    }

    // Maps fraction from [startFraction, endFraction] onto [startValue, endValue], clamped at both ends.
    public static final float mapRangeClamped(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        // Example: range 0.2 to 0.6 with fraction 0.4 passes 0.5 to lerp.
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    public static final int lerpInt(float fraction, int startValue, int endValue) {
        // Fraction is not clamped: 0.5 from 10 to 20 gives 15, while 1.5 gives 25.
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
