package app.settings;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * The toggle lambdas are created once, when the class loads, each from one SettingsLambdas entry.
 */
public abstract class SettingsToggles {
    public static final ComposableLambda emailToggle;
    public static final ComposableLambda marketingToggle;
    public static final ComposableLambda privacyToggle;
    public static final ComposableLambda pushToggle;

    static {
        SettingsLambdas settingsLambdas = SettingsLambdas.contentFirst;
        // The int argument is a fixed key for each lambda. Each toggle's key differs and should
        // stay unchanged.
        pushToggle = new ComposableLambda(false, 1106193242, settingsLambdas);
        SettingsLambdas settingsLambdas2 = SettingsLambdas.contentSpaced;
        emailToggle = new ComposableLambda(false, 24428122, settingsLambdas2);
        SettingsLambdas settingsLambdas3 = SettingsLambdas.contentSecond;
        marketingToggle = new ComposableLambda(false, -1845501806, settingsLambdas3);
        SettingsLambdas settingsLambdas4 = SettingsLambdas.signInButton;
        privacyToggle = new ComposableLambda(false, 777192108, settingsLambdas4);
    }
}
