/*
 * Turns each editor effect into a RunnableEffect whose block takes a sink and passes it, with the
 * view model and the effect's fields, to the matching coroutine.
 */
package app.export

import app.reel.sink.RunnableEffect

/**
 * Maps an [EditorEffect] to a [RunnableEffect] that runs it against the [ExportViewModel].
 */
internal class EffectMapper(
    private val viewModel: ExportViewModel,
) : (EditorEffect) -> RunnableEffect {
    override fun invoke(effect: EditorEffect): RunnableEffect {
        // Effects with no branch throw while being mapped, before any block runs.
        return when (effect) {
            is Export -> RunnableEffect {
                previewExport(it, viewModel, effect.scene)
            }

            is LoadScene -> RunnableEffect {
                createPreview(it, viewModel, effect.templateId)
            }

            is ShareRequest -> {
                // Read once when the effect is mapped, and captured by the block.
                val settings = effect.config
                RunnableEffect {
                    shareExport(it, viewModel, effect.type, settings, effect.file)
                }
            }

            is NotifyEvent -> RunnableEffect {
                handleScene(effect, viewModel, it)
            }

            // Matched by equality rather than by type, unlike the other branches.
            ClearDecoderState -> RunnableEffect {
                notify(viewModel, it)
            }

            is Done -> RunnableEffect {
                launchAndEmit(effect, viewModel, it)
            }

            // AllocateBuffersContinuation waits in EffectMapperRoles.kt.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
