/*
 * Sealed, so every implementation must sit in this module and package.
 */
package app.editor.action2

sealed interface  ExportState
