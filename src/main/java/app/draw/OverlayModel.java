/*
 * Common marker type for overlay descriptions; it declares no members.
 */
package app.draw;

public interface OverlayModel {
}
