package app.export

// EffectMapper's branch not built yet (README): AllocateBuffersContinuation (no file defines allocateBuffers).

import app.reel.sink.RunnableEffect

internal object EffectMapperRoles {
    fun invoke(effect: EditorEffect, viewModel: ExportViewModel) = when (effect) {
            AllocateBuffersContinuation -> RunnableEffect {
                allocateBuffers(viewModel, it)
            }
    }
}
