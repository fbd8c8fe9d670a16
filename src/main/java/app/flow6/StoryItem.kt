/*
 * Pairs a template with a preview string as a BuildTemplatesState value.
 */
package app.flow6

import app.categories.Template

data class StoryItem(
  val template: Template,
  val preview: String,
) : BuildTemplatesState
