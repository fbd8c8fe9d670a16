/*
 * Fills a static int table, sized to the number of ActionStatus constants, with case labels 1, 2
 * and 3 at indices 0, 1 and 2, so a switch can look labels up by index.
 */
package app.signin.flow;

// Maps action ordinals to switch case labels.
public abstract class ActionSwitchMap {
    public static final int[] actionCases;

    static {
        // Each block reads ActionStatus.CANCEL before writing its slot. If that field is absent at
        // run time, NoSuchFieldError is caught and the slot stays 0.
        int[] cases = new int[ActionStatus.values().length];
        try {
            Object cancel = ActionStatus.CANCEL;
            cases[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Object cancel = ActionStatus.CANCEL;
            cases[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Object cancel = ActionStatus.CANCEL;
            cases[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        actionCases = cases;
    }
}
