/*
 * Acts as a two-argument function reference whose behaviour depends on kind. Kinds 0 through 5
 * take a program id and a uniform name, look the name up with glGetUniformLocation, and wrap the
 * location in an IntUniform paired with a setter for that program. Any other kind instead takes a
 * descriptor and an element index, and records on the receiver whether that element is required
 * yet nullable.
 */
package app.render.material

import android.opengl.GLES20
import gl.ProgramId
import decoding.ElementNullTracker
import descriptors.Descriptor
import uniform.IntUniform
import uniform.UniformFactory

/**
 * Bound function reference whose call is chosen by [kind].
 */
class UniformBindingFactory(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    /**
     * Arguments of the wrong type for the chosen kind fail with ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // If the name is not an active uniform, glGetUniformLocation returns -1, and that
            // value is passed through unchanged.
            val program = (p1 as ProgramId).value
            val uniformName = p2 as String
            val factory = receiver as UniformFactory
            // Kind 0 takes its setter from this package's UniformSetter; kinds 1 to 5 use the
            // transition package's setter, with arguments 3 to 7.
            IntUniform(GLES20.glGetUniformLocation(program, uniformName), uniformName, UniformSetter(program, 24))
        }
        1 -> {
            val program = (p1 as ProgramId).value
            val uniformName = p2 as String
            val factory = receiver as UniformFactory
            IntUniform(GLES20.glGetUniformLocation(program, uniformName), uniformName, app.render.transition.UniformSetter(program, 3))
        }
        2 -> {
            val program = (p1 as ProgramId).value
            val uniformName = p2 as String
            val factory = receiver as UniformFactory
            IntUniform(GLES20.glGetUniformLocation(program, uniformName), uniformName, app.render.transition.UniformSetter(program, 4))
        }
        3 -> {
            val program = (p1 as ProgramId).value
            val uniformName = p2 as String
            val factory = receiver as UniformFactory
            IntUniform(GLES20.glGetUniformLocation(program, uniformName), uniformName, app.render.transition.UniformSetter(program, 5))
        }
        4 -> {
            val program = (p1 as ProgramId).value
            val uniformName = p2 as String
            val factory = receiver as UniformFactory
            IntUniform(GLES20.glGetUniformLocation(program, uniformName), uniformName, app.render.transition.UniformSetter(program, 6))
        }
        5 -> {
            val program = (p1 as ProgramId).value
            val uniformName = p2 as String
            val factory = receiver as UniformFactory
            IntUniform(GLES20.glGetUniformLocation(program, uniformName), uniformName, app.render.transition.UniformSetter(program, 7))
        }
        else -> {
            val descriptor = p1 as Descriptor
            val intValue = (p2 as Number).toInt()
            val target = receiver as ElementNullTracker
            val absentNullable: Boolean
            // This is true only when the element must be present and its type accepts null. For
            // example, an optional nullable element gives false, while a required nullable element
            // gives true.
            if (!descriptor.isOptional(intValue) && descriptor.elementAt(intValue).isNullable()) {
                absentNullable = true
            } else {
                absentNullable = false
            }
            // The result is both stored on the tracker and returned.
            target.absentNullable = absentNullable
            absentNullable
        }
    }
}
