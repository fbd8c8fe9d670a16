package app.export

import app.categories.Template

/**
 * Sent when the template of the scene has been loaded.
 */
internal data class SceneLoaded(val template: Template) : ExportEvent
