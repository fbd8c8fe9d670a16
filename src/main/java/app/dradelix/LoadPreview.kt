/*
 * Event carrying the template id whose preview scene is loaded.
 */
package app.dradelix

data class LoadPreview(val id: String) : UiEvent
