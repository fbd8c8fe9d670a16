package app.search;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class BottomBarDefaults {
    /**
     * One shared lambda, so every bottom bar reuses the same object.
     */
    public static final ComposableLambda transition = new ComposableLambda(false, -796536102, VisibilityContent.fadeVisibility);
}
