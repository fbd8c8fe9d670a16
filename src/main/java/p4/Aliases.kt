// Arrow's Either under the short names that the compiled-form code gives it.
package p4

typealias c_2<A, B> = arrow.core.Either<A, B>
typealias a_2<A> = arrow.core.Either.Left<A>
typealias b_2<B> = arrow.core.Either.Right<B>
