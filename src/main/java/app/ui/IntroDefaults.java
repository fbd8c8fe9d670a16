/*
 * Holds one shared composable lambda, built once during class initialisation, that wraps
 * BannerReducers.INSTANCE with tracking off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IntroDefaults {
    public static final ComposableLambda stateHolder;

    static {
        stateHolder = ComposableLambdaKt.composableLambdaInstance(650966746, false, BannerReducers.INSTANCE);
    }
}
