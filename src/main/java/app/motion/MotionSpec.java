/*
 * Builds an animation description from ObjectAnimators, keyed by each animator's property name:
 * one map gets the animator's PropertyValuesHolder array and the other a MotionTiming with its
 * delay, duration, repeat settings and an interpolator. createFromResource inflates an animator
 * resource and feeds it, or the children of a set, through createFromAnimators. Equality, hashing
 * and toString look only at the timings map.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import s.N_2;

public final class MotionSpec {
    public final N_2 timings = new N_2(0);
    public final N_2 propertyValues = new N_2(0);

    /**
     * Returns null when the resource yields no animator or when anything in loading or building
     * throws, after logging a warning with the id in hex; that includes the
     * IllegalArgumentException from createFromAnimators.
     */
    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, id);
            if (loadAnimator instanceof AnimatorSet) {
                // Only the set's direct children are passed on, so a nested set reaches
                // createFromAnimators as a non-ObjectAnimator and the whole load ends in null.
                return createFromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator != null) {
                ArrayList animators = new ArrayList();
                animators.add(loadAnimator);
                return createFromAnimators(animators);
            }
            return null;
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    /**
     * An empty list gives a spec with both maps empty; any entry that is not an ObjectAnimator
     * aborts the build with IllegalArgumentException.
     */
    public static MotionSpec createFromAnimators(ArrayList animators) {
        TimeInterpolator timeInterpolator;
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] values = objectAnimator.getValues();
                motionSpec.propertyValues.put(propertyName, values);
                String propertyName2 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Null and the platform accelerate-decelerate, accelerate and decelerate
                // interpolators, or their subclasses, are swapped for the AnimUtils easings; any
                // other interpolator is kept as given.
                if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                    timeInterpolator = AnimUtils.accelerateDecelerateEasing;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    timeInterpolator = AnimUtils.accelerateEasing;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    timeInterpolator = AnimUtils.decelerateEasing;
                } else {
                    timeInterpolator = interpolator;
                }
                MotionTiming timing = new MotionTiming();
                timing.repeatCount = 0;
                timing.repeatMode = 1;
                timing.delay = startDelay;
                timing.duration = duration;
                timing.interpolator = timeInterpolator;
                timing.repeatCount = objectAnimator.getRepeatCount();
                timing.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(propertyName2, timing);
            } else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // Property values are ignored, so two specs with equal timings compare equal even if their
        // values differ; hashCode uses the same map to stay consistent.
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
