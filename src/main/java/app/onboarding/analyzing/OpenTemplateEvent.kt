/*
 * Event for a template to open; TemplateOpenedCoroutine casts to this type.
 */
package app.onboarding.analyzing

import app.reel.model.ReelTemplate

data class OpenTemplateEvent(val template: ReelTemplate) : BuildTemplatesState {
    override fun toString(): String = "OpenTemplate(template=$template)"
}
