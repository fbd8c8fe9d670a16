/*
 * Declares three aliases of app.tracking.TrackingEffect, so all three are interchangeable.
 */
package app.reels2

typealias ReelExportTrackingEffect = app.tracking.TrackingEffect
typealias TemplatePreviewTrackingEffect = app.tracking.TrackingEffect
typealias ReelsMakerTrackingEffect = app.tracking.TrackingEffect
