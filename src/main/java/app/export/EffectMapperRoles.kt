package app.export

// EffectMapper's branch not built yet, moved here verbatim (README): AllocateBuffersContinuation
// (allocateBuffers: held nowhere).

import app.reel.sink.RunnableEffect

internal object EffectMapperRoles {
    fun invoke(effect: EditorEffect, viewModel: ExportViewModel) = when (effect) {
            AllocateBuffersContinuation -> RunnableEffect {
                allocateBuffers(viewModel, it)
            }
    }
}
