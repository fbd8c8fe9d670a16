package app.ui3;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class DefaultFadeHolder {
    /**
     * Created once when the class loads, so every use shares this same lambda.
     */
    public static final ComposableLambda DEFAULT_FADE_SPEC = new ComposableLambda(false, 1451987719, CloseIconContent.INSTANCE);
}
