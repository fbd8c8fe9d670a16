package app.editor3

/**
 * The editor's app as the editor commands carry it; the layer controller that runs the edits
 * stands behind it, and the commands cast to it for their calls.
 */
interface EditorRepository
