/*
 * Event carrying a selected template, of the same BuildTemplatesState kind as OpenTemplateEvent.
 */
package app.onboarding.analyzing

import app.reel.model.ReelTemplate

data class TemplateSelectedEvent(val template: ReelTemplate) : BuildTemplatesState {
    override fun toString(): String = "TemplateSelected(template=$template)"
}
