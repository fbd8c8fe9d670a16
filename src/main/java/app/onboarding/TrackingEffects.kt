/*
 * Two more names for app.tracking.TrackingEffect; both are the same type, so values pass freely
 * between them.
 */
package app.onboarding

typealias AnalyzingTrackingEffect = app.tracking.TrackingEffect
typealias ChooseAuthTrackingEffect = app.tracking.TrackingEffect
