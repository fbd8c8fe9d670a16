// The navigation library's types under the short names that the recovered code gives them.
package w3

typealias I_2 = androidx.navigation.NavHostController
typealias l_2 = androidx.navigation.NavBackStackEntry
typealias G_2 = androidx.navigation.NavGraphBuilder
typealias C_2 = androidx.navigation.NavDestination
typealias v_2 = androidx.navigation.NavViewModelStoreProvider
