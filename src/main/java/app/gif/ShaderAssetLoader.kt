/*
 * Builds a GifRenderer for a source. It reads the offscreen shader assets, then on the render
 * context reuses the holder's cached program or compiles and caches a new one. The program is
 * wrapped with the GIF's info and a fresh render scope.
 */
package app.gif

import app.ui.common.queryGlCapabilities
import app.functional.Left
import app.functional.Right
import app.proto2.compileShader
import app.proto2.deleteShader
import app.proto2.shaderSource
import gpu.GpuVendor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

internal class ShaderAssetLoader(
    private val source: GifSource,
    private val holder: ShaderProgramHolder
) {
    suspend fun load(): GifRenderer {
        // Any other GifSource fails here with a ClassCastException.
        val nativeSource = source as NativeGifSource
        val gifInfo = GifInfo(
            metadata = nativeSource.metadata,
            frames = nativeSource.frames,
            timing = nativeSource.timing
        )
        // Assets are read on the caller's context, before the switch to the render context.
        val vertexSource = holder.context.assets.open("shaders/gif/offscreen.vert")
            .use { it.bufferedReader().readText() }
        val fragmentSource = holder.context.assets.open("shaders/gif/offscreen.frag")
            .use { it.bufferedReader().readText() }

        // A SupervisorJob keeps one failed render coroutine from cancelling the others in the
        // scope.
        val renderer = SupervisorJob()
        val scope = CoroutineScope(holder.renderContext + renderer)

        return withContext(holder.renderContext) {
            // The cache read and the later write both run on the render context, and a program is
            // built only when none is cached.
            var program = ShaderProgramHolder.programUpdater.get(holder) as OffscreenProgram?
            if (program == null) {
                val glInfo = queryGlCapabilities()
                // High-precision floats are requested only when the GL query is valid and the
                // renderer name contains adreno, ignoring case.
                val useHighpFloat = if (glInfo.isValid) {
                    val rendererName = glInfo.rendererName
                    val vendor = when {
                        rendererName != null && rendererName.contains("adreno", ignoreCase = true) -> GpuVendor.Adreno
                        rendererName != null && rendererName.contains("mali", ignoreCase = true) -> GpuVendor.Mali
                        else -> GpuVendor.Other
                    }
                    vendor == GpuVendor.Adreno
                } else {
                    false
                }
                // Shader type 0 is the vertex stage, 1 the fragment stage.
                val vertexShader = when (val result = compileShader(0, shaderSource(vertexSource))) {
                    is Right -> result.value
                    is Left -> error("Failed to create vertex shader: ${result.value}")
                }
                val defines = buildList {
                    if (useHighpFloat) {
                        add("FRAGMENT_SHADER_HIGHP_FLOAT")
                    }
                }
                val fragmentShader = when (val result = compileShader(1, shaderSource(fragmentSource, defines))) {
                    is Right -> result.value
                    is Left -> {
                        // The compiled vertex shader is deleted before failing, so it is not left
                        // behind.
                        deleteShader(vertexShader)
                        error("Failed to create fragment shader: ${result.value}")
                    }
                }
                val linked = kotlin.jvm.internal.q_2.z(vertexShader, fragmentShader)
                // Both shader objects are deleted once passed to q_2.z, and only the resulting
                // program is kept.
                deleteShader(vertexShader)
                deleteShader(fragmentShader)
                program = OffscreenProgram(linked)
                ShaderProgramHolder.programUpdater.set(holder, program)
            }
            GifRenderer(
                scope = scope,
                info = gifInfo,
                program = program
            )
        }
    }
}
