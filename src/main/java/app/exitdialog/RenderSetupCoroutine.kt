/*
 * Creates an EGL context for an asset source. It loads the shared template, opens the display,
 * chooses a config with a fallback, and then creates the context, sharing the template's context
 * when there is one. Acquired resources are bound to a Releasable scope, and each of the three
 * exit paths calls scope.release(). Success returns Right(context), cancellation becomes a Left,
 * and any other throwable is reported and rethrown.
 */
package app.exitdialog

import app.analytics3.extractRaisedValue
import assets.AssetSource
import app.config.attributes.CreateContextCoroutine
import app.config.attributes.EglContext
import app.config.attributes.EglDisplay
import app.config.attributes.EglDisplayCreator
import app.config.attributes.Message2
import arrow.core.Either
import app.error.ErrorReporter
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import effect2.Releasable
import java.util.concurrent.CancellationException

suspend fun AssetSource.setUpRender(options: RenderOptions): Result<EglContext>
{
    val scope = Releasable()
    try
    {
        // A null template (its shared context failed to set up) means the context is created with no shared context.
        val template = (options.parentContext.loadTemplate(options.tag).bind() as Either<*, *>).getOrNull() as SharedAssetContext?

        val display = scope.bind(ErrorReporter.resource<EglDisplay>(EglDisplayCreator(options.parentContext.displayId)).bind())

        // Falls back to the second attribute set when the first matches no config
        val windowConfigs = EglDisplay.chooseConfigs(display, options.windowConfig)
        // With no window configs it tries pbufferConfig; if that is empty too, scope.fail is
        // called with a message naming the window attributes.
        val config = windowConfigs.firstOrNull()
            ?: EglDisplay.chooseConfigs(display, options.pbufferConfig).firstOrNull()
            ?: scope.fail(Message2("Failed to choose config, no suitable config for ${options.windowConfig}"))

        val context = scope.bind(
                ErrorReporter.resource<EglContext>(
                    CreateContextCoroutine(
                        display,
                        config,
                        options.contextConfig,
                        template?.context,
                        null
                    )
                ).bind()
        )

        scope.release()
        return Right(context)
    }
    catch (e: CancellationException)
    {
        scope.release()
        // Cancellation is turned into a Left value built from the exception and the scope, instead
        // of being rethrown.
        return Left(extractRaisedValue(e, scope))
    }
    catch (e: Throwable)
    {
        scope.release()
        // Other failures pass through nonFatalOrThrow and are then rethrown as the same exception.
        ErrorReporter.nonFatalOrThrow(e)
        throw e
    }
}
