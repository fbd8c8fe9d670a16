// Arrow's Raise (its bind is the compiled form's `f`, raise its `d`) under the short name that the
// compiled-form code gives it.
package q4

typealias d_2<E> = arrow.core.raise.Raise<E>
