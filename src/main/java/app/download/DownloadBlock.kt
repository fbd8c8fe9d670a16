package app.download

import app.cache2.WrappedEntry
import app.functional.Left
import app.functional.Right
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.channelFlow
import music.Loading

/**
 * A channel flow's block that downloads [url] into the repository's session store (SessionStore.
 * loadSession with FileDownloadStep) and sends each progress step, then the saved entry or the
 * failure, as the three callbacks make them.
 */
fun <T> downloadBlock(
    repository: MediaDataSource2,
    url: String,
    onProgress: (Loading) -> T,
    onSuccess: (WrappedEntry) -> T,
    onFailure: (Any?) -> T,
): suspend ProducerScope<T>.() -> Unit = {
    channelFlow<Any?> { send(repository.sessionStore.loadSession(null, FileDownloadStep(repository, url, this))) }
        .collect { step ->
            send(
                when (step) {
                    is Loading -> onProgress(step)
                    is Right<*> -> onSuccess(step.value as WrappedEntry)
                    else -> onFailure((step as Left<*>).value)
                }
            )
        }
}
