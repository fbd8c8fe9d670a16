/*
 * Base class for updates; UpdateIntroShown extends it without adding behaviour here.
 */
package app.ui;

public abstract class IntroUpdate {

    public IntroUpdate() {
    }
}
