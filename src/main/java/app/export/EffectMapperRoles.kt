package app.export

// EffectMapper's branches not built yet, moved here verbatim (README): the export (previewExport: the
// story's description is its template summary's, app.templates.toSummary, out) and
// AllocateBuffersContinuation (allocateBuffers: held nowhere).

import app.reel.sink.RunnableEffect

internal object EffectMapperRoles {
    fun invoke(effect: EditorEffect, viewModel: ExportViewModel) = when (effect) {
            is Export -> RunnableEffect {
                previewExport(it, viewModel, effect.scene)
            }


            AllocateBuffersContinuation -> RunnableEffect {
                allocateBuffers(viewModel, it)
            }
    }
}
