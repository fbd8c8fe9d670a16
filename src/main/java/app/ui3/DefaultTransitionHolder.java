package app.ui3;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class DefaultTransitionHolder {
    /**
     * Created once when the class loads, so every use shares this same lambda.
     */
    public static final ComposableLambda DEFAULT_TRANSITION_SPEC = new ComposableLambda(false, -153260363, FadeVisibilityContent.INSTANCE);
}
