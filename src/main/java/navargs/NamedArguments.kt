// A navigation route argument under the name the compiled-form graph code gives it; hands on to
// navigation's navArgument.
package navargs

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument

/** The argument called name, set up by builder (its type, default and nullability). */
@Suppress("UNCHECKED_CAST")
fun namedArgument(name: String, builder: Function1<*, *>): NamedNavArgument =
    navArgument(name, builder as NavArgumentBuilder.() -> Unit)
