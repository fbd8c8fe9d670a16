/*
 * Gives the tracking effect type a name inside the login package.
 */
package app.login

typealias LoginTrackingEffect = app.tracking.TrackingEffect
