/*
 * Builds uniform wrappers for a shader program through one Function2 reference class whose integer
 * variant selects the behaviour. Every variant except 3 casts the first argument to ProgramId and
 * the second to a uniform name, then asks GLES20 for that uniform's location. It wraps location,
 * name and a writer in BasicUniform, or for vector kinds in SizedUniform with a buffer from the
 * shared GlBufferProvider. Variant 3 passes both arguments to z_2.e together with the bound
 * receiver. The superclass name and signature come from lookupName and lookupSignature, but invoke
 * reads only variant.
 */
package app.render.transition

import F0.z_2
import android.opengl.GLES20
import app.buffers.GlBufferProvider
import app.render.material.UniformWriter
import app.render.material.UniformWriter2
import app.render.material.VectorUniformWriter
import app.render.uniform.BasicUniform
import uniform.SizedUniform
import uniform.UniformFactory
import gl.ProgramId
import k0.b_2
import l0.d_2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound two-argument function reference; [variant] selects which uniform lookup
 * (or the focus request) it performs.
 */
class UniformLookup(
    arity: Int,
    owner: Any?,
    klass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val variant: Int,
) : FunctionReferenceImpl(arity, owner, klass, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Binds UniformFactory as the owner and derives name and signature from variant. For example,
     * variant 17 reports vec2F, and variant 20 falls through to vec4F. Arity 2 matches the
     * Function2 contract.
     */
    constructor(variant: Int) : this(
        arity = 2,
        owner = UniformFactory,
        klass = UniformFactory::class.java,
        name = lookupName(variant),
        signature = lookupSignature(variant),
        flags = 0,
        variant = variant,
    )

    /**
     * Always uses variant 3 with the given object as receiver, so invoke takes the forwarding
     * branch and never looks up a uniform.
     */
    constructor(focusOwner: z_2) : this(
        arity = 2,
        owner = focusOwner,
        klass = z_2::class.java,
        name = "onRequestFocusForOwner",
        signature = "onRequestFocusForOwner-7o62pno(Landroidx/compose/ui/focus/FocusDirection;Landroidx/compose/ui/geometry/Rect;)Z",
        flags = 0,
        variant = 3,
    )

    /**
     * Each uniform branch casts p1 and p2 without a check, so an argument of the wrong type throws
     * ClassCastException. glGetUniformLocation returns -1 for a name that is not an active
     * uniform, and the wrapper is still built with that location. The call needs a current GL
     * context on the calling thread.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> {
            // Variants 0 to 2 differ only in the index passed to TransitionUniformSetter, which
            // equals the variant.
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, TransitionUniformSetter(0))
        }
        1 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, TransitionUniformSetter(1))
        }
        2 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, TransitionUniformSetter(2))
        }
        // Focus request forwarded to the bound owner.
        3 -> z_2.e(receiver as z_2, p1 as b_2?, p2 as d_2?)
        // Variants 4 to 10 map in order to UniformWriter 12 through 18, so variant n uses n + 8.
        // For example, 7 gives 15.
        4 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter(12))
        }
        5 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter(13))
        }
        6 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter(14))
        }
        7 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter(15))
        }
        8 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter(16))
        }
        9 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter(17))
        }
        10 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter(18))
        }
        11 -> {
            // Unlike its neighbours, this branch reads the id with toInt and passes it to
            // UniformWriter together with 20, not the index alone.
            val program = (p1 as ProgramId).toInt()
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter(program, 20))
        }
        // SizedUniform branches request a buffer of 2 for vec2 kinds or 4 for vec4 kinds from the
        // shared provider. allocate is called again on every lookup.
        12 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            SizedUniform(
                GLES20.glGetUniformLocation(program, name),
                name,
                GlBufferProvider.shared.allocate(2),
                UniformWriter.VEC2_COPY,
                UniformWriter(27),
            )
        }
        13 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter(28))
        }
        // This branch is the vec4 counterpart of variant 12: a buffer of 4, VEC4_COPY, and writer
        // index 29.
        14 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            SizedUniform(
                GLES20.glGetUniformLocation(program, name),
                name,
                GlBufferProvider.shared.allocate(4),
                UniformWriter.VEC4_COPY,
                UniformWriter(29),
            )
        }
        // Variants 15 to 17 pair a helper with VectorUniformWriter indices 0, 6 and 29, not with
        // UniformWriter.
        15 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            SizedUniform(
                GLES20.glGetUniformLocation(program, name),
                name,
                GlBufferProvider.shared.allocate(2),
                UniformWriter.VEC2_FILL,
                VectorUniformWriter(0),
            )
        }
        16 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            SizedUniform(
                GLES20.glGetUniformLocation(program, name),
                name,
                GlBufferProvider.shared.allocate(4),
                UniformWriter.VEC4_FILL,
                VectorUniformWriter(6),
            )
        }
        17 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            SizedUniform(
                GLES20.glGetUniformLocation(program, name),
                name,
                GlBufferProvider.shared.allocate(2),
                UniformWriter.VEC2_LOAD,
                VectorUniformWriter(29),
            )
        }
        // The UniformWriter2 indices are not in variant order. Variants 18 and 19 use 1 and 2, 20
        // and 21 use 3 and 4, 22 uses 0, and 23 to 28 use 5 to 10.
        18 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(1))
        }
        19 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(2))
        }
        20 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            // This branch uses the same buffer size as variant 21 and differs only in VEC4_LOAD
            // against VEC4_STORE and writer index 3 against 4.
            SizedUniform(
                GLES20.glGetUniformLocation(program, name),
                name,
                GlBufferProvider.shared.allocate(4),
                UniformWriter.VEC4_LOAD,
                UniformWriter2(3),
            )
        }
        21 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            SizedUniform(
                GLES20.glGetUniformLocation(program, name),
                name,
                GlBufferProvider.shared.allocate(4),
                UniformWriter.VEC4_STORE,
                UniformWriter2(4),
            )
        }
        22 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            // Variant 22 takes index 0 and so sits outside the ascending run that 23 to 28 follow.
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(0))
        }
        23 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(5))
        }
        24 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(6))
        }
        25 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(7))
        }
        26 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(8))
        }
        27 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(9))
        }
        28 -> {
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(10))
        }
        else -> {
            // Variants 0 to 28 each have a branch, so only values above 28 or below 0 land here,
            // with UniformWriter2(11).
            val program = (p1 as ProgramId).value
            val name = p2 as String
            BasicUniform(GLES20.glGetUniformLocation(program, name), name, UniformWriter2(11))
        }
    }
}

/**
 * Supplies only the reference name; invoke never consults it. Variant 22 reports texture2D and 17
 * reports vec2F. Variants 18, 19 and 23 to 29 report float, and every other value reports vec4F.
 */
private fun lookupName(variant: Int): String = when (variant) {
    22 -> "texture2D"
    17 -> "vec2F"
    18, 19, 23, 24, 25, 26, 27, 28, 29 -> "float"
    else -> "vec4F"
}

/**
 * Groups variants case for case like lookupName, so each signature begins with the same name that
 * lookupName reports for that variant.
 */
private fun lookupSignature(variant: Int): String = when (variant) {
    22 -> "texture2D-koje-UM(ILjava/lang/String;)Lcom/landetia/android/app/render/gl/api/Uniform;"
    17 -> "vec2F-koje-UM(ILjava/lang/String;)Lcom/landetia/android/app/render/gl/api/Uniform;"
    18, 19, 23, 24, 25, 26, 27, 28, 29 ->
        "float-koje-UM(ILjava/lang/String;)Lcom/landetia/android/app/render/gl/api/Uniform;"

    else -> "vec4F-koje-UM(ILjava/lang/String;)Lcom/landetia/android/app/render/gl/api/Uniform;"
}
