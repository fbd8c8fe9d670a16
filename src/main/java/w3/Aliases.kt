// The navigation library's types under the short names that the recovered code gives them.
package w3

typealias I_2 = androidx.navigation.NavHostController
typealias SavedStateContext = androidx.navigation.NavHostController
typealias l_2 = androidx.navigation.NavBackStackEntry
typealias L_2 = androidx.navigation.NavOptions
typealias M_2 = androidx.navigation.NavOptionsBuilder
typealias Z_2 = androidx.navigation.PopUpToBuilder
typealias G_2 = androidx.navigation.NavGraphBuilder
typealias h_2 = androidx.navigation.NavArgumentBuilder
typealias C_2 = androidx.navigation.NavDestination
typealias v_2 = androidx.navigation.NavViewModelStoreProvider
typealias SavedStateHolder = androidx.navigation.NavBackStackEntry
