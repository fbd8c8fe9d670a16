/*
 * Builds one composable lambda at class load from the shared TermsScreenContent instance, with a
 * fixed key and tracking turned off.
 */
package app.login.viewmodel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TermsKeys {
    public static final ComposableLambda termsKey;

    static {
        TermsScreenContent content = TermsScreenContent.instance;
        termsKey = ComposableLambdaKt.composableLambdaInstance(85937808, false, content);
    }
}
