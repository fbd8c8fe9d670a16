/*
 * Effect sent after analytics, asking to open the given template.
 */
package app.onboarding.analyzing

import app.reel.model.ReelTemplate

data class OpenTemplateIntent(val template: ReelTemplate) : ChannelForwarder {
    override fun toString(): String = "OpenTemplate(template=$template)"
}
