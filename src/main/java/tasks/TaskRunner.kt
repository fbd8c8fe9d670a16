package tasks

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts [task] on [context] and does not wait for it (LoadAlbumsUseCase's library scan). */
object TaskRunner {
    fun execute(context: CoroutineContext, task: suspend CoroutineScope.() -> Unit): Job = CoroutineScope(context).launch(block = task)
}
