package app.signin.flow;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle event ordinals to switch case labels.
public abstract class ResumeEventSwitchMap {
    public static final int[] eventCases;

    static {
        int[] cases = new int[Lifecycle.Event.values().length];
        // Only ON_RESUME gets label 1; every other event keeps 0, which matches no case.
        try {
            cases[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        eventCases = cases;
    }
}
