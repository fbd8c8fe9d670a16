/*
 * Marker interface with no members; OpenRemoveBgWithFlag implements it, and IntroEventHandler
 * receives it.
 */
package app.ui;

public interface IntroEvent {
}
