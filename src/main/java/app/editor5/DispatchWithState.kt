/*
 * Editor event that wraps a single callback taking any nullable value.
 */
package app.editor5

@JvmInline
value class DispatchWithState(val fn: (Any?) -> Unit) : EditorEvent
