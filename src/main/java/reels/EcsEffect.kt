/*
 * Bundles an app, an optional render channel and an event collector into a ReelMarker.
 */
package reels

import app.commands.CoroutineMarker
import app.render.EventChannel

data class EcsEffect(val app: CoroutineMarker, val renderControl: EventChannel?, val effect: ReelEventCollector) : ReelMarker
