// Arrow's resources under the short names that the compiled-form code gives them: j is a Resource,
// d_2 its ExitCase (b_2 Completed, c_2 Failure).
package r4

typealias j = arrow.fx.coroutines.Resource<Any?>
typealias d_2 = arrow.fx.coroutines.ExitCase
typealias b_2 = arrow.fx.coroutines.ExitCase.Completed
typealias c_2 = arrow.fx.coroutines.ExitCase.Failure
