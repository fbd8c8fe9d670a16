/*
 * Holds four composable lambdas, each built once by composableLambdaInstance. Each has a fixed
 * key, tracking turned off, and one SettingsLambdas instance as its body. The key identifies the
 * lambda to the composer, so every field needs its own key.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsToggles {
    public static final ComposableLambda emailToggle;
    public static final ComposableLambda marketingToggle;
    public static final ComposableLambda privacyToggle;
    public static final ComposableLambda pushToggle;

    static {
        SettingsLambdas settingsLambdas = SettingsLambdas.contentFirst;
        pushToggle = ComposableLambdaKt.composableLambdaInstance(1106193242, false, settingsLambdas);
        SettingsLambdas settingsLambdas2 = SettingsLambdas.contentSpaced;
        emailToggle = ComposableLambdaKt.composableLambdaInstance(24428122, false, settingsLambdas2);
        SettingsLambdas settingsLambdas3 = SettingsLambdas.contentSecond;
        marketingToggle = ComposableLambdaKt.composableLambdaInstance(-1845501806, false, settingsLambdas3);
        SettingsLambdas settingsLambdas4 = SettingsLambdas.signInButton;
        privacyToggle = ComposableLambdaKt.composableLambdaInstance(777192108, false, settingsLambdas4);
    }
}
