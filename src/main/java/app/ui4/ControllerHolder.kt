package app.ui4

import androidx.compose.runtime.compositionLocalOf

/** The dialog state of a screen's host ([SelectionState]) as the screen's selection dialogs (a colour picker) reach it. */
class ControllerHolder(val controller: SelectionState)

/** The screen's [ControllerHolder], which its host provides (FunctionDispatcher 5). */
val LocalSelectionState = compositionLocalOf<ControllerHolder?> { null }
