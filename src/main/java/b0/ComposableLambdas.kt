// The Compose runtime's composable lambda under the short name that the compiled-form code gives it.
package b0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias c_2 = ComposableLambda

fun c_2(tracked: Boolean, key: Int, block: Any): c_2 = composableLambdaInstance(key, tracked, block)
