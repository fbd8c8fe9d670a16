package app.login.viewmodel;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class TermsKeys {
    /**
     * Created once at class load from the shared TermsScreenContent instance.
     */
    public static final ComposableLambda termsKey;

    static {
        TermsScreenContent content = TermsScreenContent.instance;
        termsKey = new ComposableLambda(false, 85937808, content);
    }
}
