/*
 * An IntroAction with a nullable Template and ClickSource, printed by toString under the name
 * SelectTemplate.
 */
package app.ui

import app.categories.Template
import app.navigation.ClickSource

data class SelectTemplateWithSource(val template: Template?, val clickSource: ClickSource) : IntroAction {
    override fun toString(): String = "SelectTemplate(template=$template, clickSource=$clickSource)"
}
