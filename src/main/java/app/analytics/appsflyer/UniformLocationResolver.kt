/*
 * Defines a two-argument function object whose behavior depends on the variant fixed at
 * construction. Variant 0 forwards to sendConversionDataRequest on the bound receiver and returns
 * whatever that call returns. Every other value looks up a uniform location in a GL program and
 * wraps it in an IntUniform or a SizedUniform. All constructor arguments except variant go
 * unchanged to FunctionReferenceImpl.
 */
package app.analytics.appsflyer

import android.opengl.GLES20
import app.analytics.events2.ConversionData
import app.buffers.GlBufferProvider
import app.ids2.UniformWriter
import app.render.glyph.UniformSetter
import uniform.IntUniform
import uniform.SizedUniform
import gl.ProgramId
import kotlin.coroutines.Continuation

class UniformLocationResolver(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val variant: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {

    /**
     * For variant 0, p1 must be ConversionData and p2 the continuation. For the other variants, p1
     * must be a ProgramId and p2 the uniform name. A wrong argument type throws
     * ClassCastException. By the GL standard, the lookup yields -1 for a name that is not an
     * active uniform, and it needs a current GL context on the calling thread.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        // Calls the suspend function directly with the caller's continuation
        0 -> (SendAfDataInitializer::sendConversionDataRequest
            as (SendAfDataInitializer, ConversionData, Continuation<Unit>) -> Any?)(
            receiver as SendAfDataInitializer, p1 as ConversionData, p2 as Continuation<Unit>,
        )
        // SizedUniform branches differ in how many floats they take from GlBufferProvider: 4 here
        // and in variant 6, and 2 in variant 5 and the fallback.
        1 -> SizedUniform(
            GLES20.glGetUniformLocation((p1 as ProgramId).value, p2 as String), p2,
            GlBufferProvider.acquireFloats(4), UniformSetter.BUFFER_WRITER, UniformSetter(1),
        )
        2 -> IntUniform(GLES20.glGetUniformLocation((p1 as ProgramId).value, p2 as String), p2, UniformSetter(2))
        3 -> IntUniform(GLES20.glGetUniformLocation((p1 as ProgramId).value, p2 as String), p2, UniformSetter(3))
        4 -> IntUniform(GLES20.glGetUniformLocation((p1 as ProgramId).value, p2 as String), p2, UniformSetter(4))
        5 -> SizedUniform(
            GLES20.glGetUniformLocation((p1 as ProgramId).value, p2 as String), p2,
            GlBufferProvider.acquireFloats(2), UniformWriter.VEC2_WRITER, UniformWriter(3),
        )
        // Any variant not listed, such as 9 or a negative number, reaches the final branch, which
        // takes 2 floats and uses VEC2_WRITER_COPY.
        6 -> SizedUniform(
            GLES20.glGetUniformLocation((p1 as ProgramId).value, p2 as String), p2,
            GlBufferProvider.acquireFloats(4), UniformWriter.VEC4_WRITER, UniformWriter(4),
        )
        7 -> IntUniform(GLES20.glGetUniformLocation((p1 as ProgramId).value, p2 as String), p2, UniformWriter(5))
        8 -> IntUniform(GLES20.glGetUniformLocation((p1 as ProgramId).value, p2 as String), p2, UniformWriter(6))
        else -> SizedUniform(
            GLES20.glGetUniformLocation((p1 as ProgramId).value, p2 as String), p2,
            GlBufferProvider.acquireFloats(2), UniformWriter.VEC2_WRITER_COPY, UniformWriter(7),
        )
    }
}
