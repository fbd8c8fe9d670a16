/*
 * Groups a viewport reporter with two session holders.
 */
package app.render9

import app.debug.ViewportReporter
import session.SessionHolder

data class RendererImpl(
    val surfaceRenderer: ViewportReporter,
    val notifier: SessionHolder,
    val control: SessionHolder
)
