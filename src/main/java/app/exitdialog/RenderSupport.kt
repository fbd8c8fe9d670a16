package app.exitdialog

import app.egl.TemplateLoader
import arrow.core.Either
import arrow.fx.coroutines.allocate
import kotlinx.coroutines.runBlocking

/**
 * Blocks the caller until the reference is fetched. The second component becomes the scope's close
 * block. A failed load (a Left) gives a null context.
 */
fun TemplateLoader.get(tag: String): SharedAssetScope {
    return runBlocking {
        loadTemplate(tag).allocate()
    }.let { (templateLoader, bootSequence) ->
        SharedAssetScope((templateLoader as Either<*, *>).getOrNull() as SharedAssetContext?, bootSequence)
    }
}
