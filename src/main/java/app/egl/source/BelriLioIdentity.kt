/*
 * A function object that returns each FromBelriLio value unchanged.
 */
package app.egl.source

object BelriLioIdentity : (FromBelriLio) -> FromBelriLio {
    override fun invoke(value: FromBelriLio): FromBelriLio {
        return value
    }
}
