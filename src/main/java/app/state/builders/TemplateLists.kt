package app.state.builders

import app.state.TemplateList
import kotlinx.collections.immutable.persistentMapOf

/** No template preview exported yet. */
fun emptyTemplateList(): TemplateList = persistentMapOf()
