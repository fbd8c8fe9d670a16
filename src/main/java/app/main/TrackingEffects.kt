package app.main

typealias ExportTrackingEffect = app.tracking.TrackingEffect
typealias PreviewTrackingEffect = app.tracking.TrackingEffect
