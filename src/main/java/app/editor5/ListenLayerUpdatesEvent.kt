package app.editor5

import app.editor3.StoryEditorRepository

/** Starts the editor's listener of the open story's layer changes ([LaunchFlowCollection]). */
data class ListenLayerUpdatesEvent(val app: StoryEditorRepository) : EditCommand
