package app.editor5

/**
 * A command the editor's view model handles on the open story itself: a scene update recorded in
 * the history, a layer unselected, a music attachment checked, a block run with the state.
 */
interface EventHandler : EditCommand
