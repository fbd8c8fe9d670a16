package tasks

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import steps.StepScope

/** A body of steps that runs when [runIn] is called (PipelineRunner's pipeline run). */
class Task(private val body: suspend StepScope.() -> Unit) {
    /** Runs the body on [context] and returns when it ends. */
    suspend fun runIn(context: CoroutineContext) = withContext(context) { StepScope(this).body() }
}

fun task(body: suspend StepScope.() -> Unit) = Task(body)
