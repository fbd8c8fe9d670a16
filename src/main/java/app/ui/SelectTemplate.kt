/*
 * An IntroUpdate variant that carries a single Template.
 */
package app.ui

import app.categories.Template

data class SelectTemplate(val template: Template) : IntroUpdate()
