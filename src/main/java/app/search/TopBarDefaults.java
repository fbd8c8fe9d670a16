package app.search;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class TopBarDefaults {
    /**
     * One shared lambda, so every top bar reuses the same object.
     */
    public static final ComposableLambda transition = new ComposableLambda(false, 868209005, VisibilityContent.animatedVisibility);
}
