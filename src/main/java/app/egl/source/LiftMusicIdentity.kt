/*
 * A function object that returns each FromLiftMusic value unchanged.
 */
package app.egl.source

object LiftMusicIdentity : (FromLiftMusic) -> FromLiftMusic {
    override fun invoke(value: FromLiftMusic): FromLiftMusic {
        return value
    }
}
