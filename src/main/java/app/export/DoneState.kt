/*
 * Defines an editor effect carrying the finished template as payload.
 */
package app.export

import app.categories.Template

data class Done(val template: Template) : EditorEffect
