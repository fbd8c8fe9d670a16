/*
 * Gives the premium pop-up package its own name for app.tracking.TrackingEffect.
 */
package app.premiumpopup

typealias PremiumPopupTrackingEffect = app.tracking.TrackingEffect
