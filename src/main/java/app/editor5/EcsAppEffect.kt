/*
 * Command carrying a repository and a suspend block that runs with a CoroutineScope receiver.
 */
package app.editor5

import app.editor3.EditorRepository
import kotlinx.coroutines.CoroutineScope

data class EcsAppEffect(val app: EditorRepository, val block: suspend CoroutineScope.() -> Unit) : EditCommand
