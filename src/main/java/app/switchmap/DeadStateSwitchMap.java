/*
 * Switch lookup table indexed by LifeState ordinal. DEAD maps to case 1 and every other state to
 * 0.
 */
package app.switchmap;

import app.state.LifeState;

public abstract class DeadStateSwitchMap {
    public static final int[] $SwitchMap$app$state$LifeState;

    static {
        int[] states = new int[LifeState.values().length];
        // A NoSuchFieldError is swallowed, leaving that entry at 0.
        try {
            states[LifeState.DEAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$state$LifeState = states;
    }
}
