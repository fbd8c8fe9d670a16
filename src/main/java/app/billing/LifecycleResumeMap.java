/*
 * Builds a table indexed by Lifecycle.Event ordinal in which ON_RESUME maps to 1 and every other
 * event to 0, for switching on events.
 */
package app.billing;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleResumeMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}
