package v4

import arrow.optics.Copy
import arrow.optics.Lens
import arrow.optics.PLens
import arrow.optics.PPrism
import arrow.optics.Prism
import arrow.optics.Traversal
import arrow.core.Either

/** The copy scope (arrow's Copy) in which the music picker's state updates set their fields. */
typealias StateScope = Copy<Any?>

/** A lens from a field's getter and the setter that copies the owner with a new value. */
@Suppress("UNCHECKED_CAST")
fun PropertyBinding(get: Function1<Nothing, Any?>, set: Function2<Nothing, Nothing, Any?>): Lens<Any?, Any?> =
    PLens.invoke<Any?, Any?, Any?, Any?>({ s -> (get as (Any?) -> Any?)(s) }, { s, a -> (set as (Any?, Any?) -> Any?)(s, a) })

/** A prism from a getter that gives Right(the part) or Left(the whole unchanged), and the way back. */
@Suppress("UNCHECKED_CAST")
fun DispatchHost(getOrModify: Function1<Nothing, Either<*, *>>, reverseGet: Function1<Nothing, Any?>): Prism<Any?, Any?> =
    PPrism.invoke<Any?, Any?, Any?, Any?>({ s -> (getOrModify as (Any?) -> Either<Any?, Any?>)(s) }, { a -> (reverseGet as (Any?) -> Any?)(a) })

/** Sets, in this copy, the field the optic points at. */
fun StateScope.linkProperties(optic: Traversal<Any?, Any?>, value: Any?) {
    optic.set(value)
}
