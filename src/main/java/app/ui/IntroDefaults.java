package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class IntroDefaults {
    public static final ComposableLambda stateHolder;

    static {
        // Built once when the class loads, and shared by every reader of stateHolder.
        stateHolder = new ComposableLambda(false, 650966746, BannerReducers.INSTANCE);
    }
}
