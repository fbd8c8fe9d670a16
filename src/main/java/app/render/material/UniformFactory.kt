/*
 * Builds GL uniform wrappers for a shader program on demand. Calling it with a program id and a
 * uniform name looks up the uniform's location with glGetUniformLocation and wraps it in one of
 * two types: an IntUniform with a writer, or a SizedUniform with a float buffer from
 * GlBufferProvider and a pair of writers. The variant integer, fixed at construction, decides
 * which wrapper and writer an instance produces, so one class stands for many function references
 * of the same (program, name) shape. Because invoke calls into GLES20, it must run on a thread
 * with a current GL context, after the program has been linked.
 */
package app.render.material

import android.opengl.GLES20
import app.buffers.GlBufferProvider
import app.filter3.FilterWriter
import uniform.IntUniform
import uniform.SizedUniform
import uniform.UniformFactory as Uniforms
import app.render.material2.UniformUploader
import gl.ProgramId
import kotlin.jvm.functions.Function2
import overlay.UniformSetter as OverlayUniformSetter
import render.rect.UniformSetter
import rendering.UniformWriter
import unnamed.ScalarWriter

/**
 * Function reference that creates a uniform for a program and a uniform name;
 * [variant] selects which kind of uniform is built.
 */
internal class UniformFactory(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val variant: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Default instance: arity 2, bound to the Uniforms receiver, reported under the name "float",
     * with variant 0, so invoking it yields an IntUniform whose writer is Rectangle(12).
     */
    constructor() : this(
        2,
        Uniforms,
        Uniforms::class.java,
        "float",
        "float-koje-UM(ILjava/lang/String;)Lcom/landetia/android/app/render/gl/api/Uniform;",
        0,
        0,
    )

    /**
     * Both arguments arrive untyped through Function2, so a first argument that is not a
     * ProgramId, or a second that is not a String, fails with ClassCastException before any GL
     * call. Every branch repeats the same location lookup and differs only in the wrapper it
     * returns. The else branch catches every variant outside 0 through 28, so adding a branch for
     * a new number changes what that number produced before.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val program = (p1 as ProgramId).value
        val uniformName = p2 as String
        return when (variant) {
            0 -> {
                // glGetUniformLocation returns -1 when the name is not an active uniform of the
                // program, for example when it is misspelled or optimized away. The wrapper is
                // still built, and GL ignores uploads to location -1, so a wrong name shows up
                // only as a missing effect.
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, Rectangle(12))
            }
            1 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, Rectangle(13))
            }
            2 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                // Each SizedUniform variant takes a float buffer whose size follows the variant: 4
                // floats here and in variants 3 and 12 to 15, 2 floats in variants 4 and 11, and
                // 16 floats in variants 7 and 8.
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(4), UniformSetter.VEC4_WRITER, UniformSetter(3))
            }
            3 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(4), UniformSetter.COLOR_WRITER, UniformSetter(4))
            }
            4 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(2), UniformSetter.CUSTOM_WRITER, UniformSetter(5))
            }
            5 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                // IntUniform variants carry only a writer and no buffer. The number passed to each
                // writer constructor differs per variant: variant 5 passes 6 to UniformSetter,
                // while variants 2 to 4 pass 3 to 5.
                IntUniform(i, uniformName, UniformSetter(6))
            }
            6 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, UniformWriter(2))
            }
            7 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(16), UniformWriter.VECTOR_WRITER, UniformWriter(3))
            }
            8 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(16), UniformWriter.VECTOR_ALT_WRITER, UniformWriter(4))
            }
            9 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, ScalarWriter(0))
            }
            10 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, ScalarWriter(1))
            }
            11 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(2), UniformUploader.UPLOADER_1, UniformUploader(5))
            }
            12 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(4), UniformUploader.UPLOADER_2, UniformUploader(6))
            }
            13 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(4), UniformUploader.UPLOADER_3, UniformUploader(7))
            }
            14 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(4), UniformUploader.UPLOADER_4, UniformUploader(8))
            }
            15 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                SizedUniform(i, uniformName, GlBufferProvider.acquireFloats(4), UniformUploader.UPLOADER_5, UniformUploader(9))
            }
            16 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, UniformUploader(10))
            }
            17 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                // The OverlayUniformSetter arguments do not follow a single offset from the
                // variant: variant 17 gives 4 and variant 18 gives 3, then variants 19 to 26 give
                // 5 to 12.
                IntUniform(i, uniformName, OverlayUniformSetter(4))
            }
            18 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, OverlayUniformSetter(3))
            }
            19 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, OverlayUniformSetter(5))
            }
            20 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, OverlayUniformSetter(6))
            }
            21 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, OverlayUniformSetter(7))
            }
            22 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, OverlayUniformSetter(8))
            }
            23 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, OverlayUniformSetter(9))
            }
            24 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, OverlayUniformSetter(10))
            }
            25 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, OverlayUniformSetter(11))
            }
            26 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, OverlayUniformSetter(12))
            }
            27 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                // Variants 27 and 28 and the fallback all use FilterWriter, with arguments 0, 1
                // and 2 respectively.
                IntUniform(i, uniformName, FilterWriter(0))
            }
            28 -> {
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, FilterWriter(1))
            }
            else -> {
                // Fallback for any variant not matched above, including negative values. It builds
                // the same kind of IntUniform as variant 28, but with FilterWriter(2) in place of
                // FilterWriter(1).
                val i = GLES20.glGetUniformLocation(program, uniformName)
                IntUniform(i, uniformName, FilterWriter(2))
            }
        }
    }
}
