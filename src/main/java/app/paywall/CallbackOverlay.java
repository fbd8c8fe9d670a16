package app.paywall;

/**
 * Marker for the results the paywall's view model folds into its state (offers loaded, offer
 * selected, video loaded). It has no members.
 */
public interface CallbackOverlay {
}
