/*
 * Marker interface with no members, implemented by OpenRemoveBgIntroShown and ShowLoading.
 */
package app.ui;

public interface IntroAction {
}
