package app.editor5

/**
 * The state of an asynchronous editor job, as MediaEventHandler's last kind receives it; each state
 * is answered with its own action (SuccessAction ... CancelAction). Not app.ecs.AsyncEcsContext, the
 * ECS worker of the same name.
 */
enum class AsyncEcsContext { SUCCESS, FAILURE, IN_PROGRESS, TIMEOUT, CANCELLED }

// The actions MediaEventHandler hands to its callback for each state, sent to the editor as events.
data object SuccessAction : EditorEvent
data object FailureAction : EditorEvent
data object ProgressAction : EditorEvent
data object TimeoutAction : EditorEvent
data object CancelAction : EditorEvent
