package app.editor5

import app.editor3.StoryEditorRepository

/** Starts the editor's listener of the open story's selected layer ([LaunchLayerObserverJob]). */
data class ListenSelectedStateEvent(val app: StoryEditorRepository) : EditCommand
