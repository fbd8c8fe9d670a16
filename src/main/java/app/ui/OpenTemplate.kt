/*
 * Intro event pairing the opened template with its click source.
 */
package app.ui

import app.categories.Template
import app.navigation.ClickSource

internal data class OpenTemplate(val template: Template, val clickSource: ClickSource) :
    IntroEvent
