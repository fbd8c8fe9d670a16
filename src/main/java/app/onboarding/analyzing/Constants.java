/*
 * Two shared TransitionReducer instances, built once at class load with arguments 4 and 5.
 */
package app.onboarding.analyzing;

import app.music.ui.TransitionReducer;

public abstract class Constants {
    public static final TransitionReducer LARGE_SIZE;
    public static final TransitionReducer SMALL_SIZE;

    static {
        SMALL_SIZE = new TransitionReducer(4);
        LARGE_SIZE = new TransitionReducer(5);
    }
}
