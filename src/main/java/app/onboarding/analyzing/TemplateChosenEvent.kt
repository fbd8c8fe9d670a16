/*
 * Event carrying the chosen template, of the BufferTracker kind like TemplatesLoadedEvent.
 */
package app.onboarding.analyzing

import app.reel.model.ReelTemplate

data class TemplateChosenEvent(val template: ReelTemplate) : BufferTracker {
    override fun toString(): String = "TemplateChosen(template=$template)"
}
