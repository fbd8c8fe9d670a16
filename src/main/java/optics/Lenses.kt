package optics

import arrow.optics.Lens
import arrow.optics.Optional
import arrow.optics.Prism

/** Joins two optics: the second reads inside what the first points at. */
object Lenses {
    fun compose(first: Lens<Any?, Any?>, second: Lens<Any?, Any?>): Lens<Any?, Any?> = first compose second

    fun compose(first: Prism<Any?, Any?>, second: Lens<Any?, Any?>): Optional<Any?, Any?> = first compose second
}
