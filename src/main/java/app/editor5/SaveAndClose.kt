/*
 * Edit command carrying a Template value.
 */
package app.editor5

import app.categories.Template

data class SaveAndClose(val template: Template) : EditCommand
