// The navigation graph's route and nested-graph calls under the names the compiled-form graph
// code gives them; each hands on to navigation-compose's NavGraphBuilder.composable/navigation.
package util

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

private typealias Enter = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
private typealias Exit = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?

/** Adds a composable destination; content is the compiled-form body (a composable lambda). */
@Suppress("UNCHECKED_CAST")
fun addChildRoute(
    graph: NavGraphBuilder,
    route: String,
    typeMap: List<NamedNavArgument>,
    deepLinks: List<NavDeepLink>,
    enterTransition: ((Nothing) -> Any?)?,
    exitTransition: ((Nothing) -> Any?)?,
    popEnterTransition: ((Nothing) -> Any?)?,
    popExitTransition: ((Nothing) -> Any?)?,
    content: Any,
) = graph.composable(
    route = route,
    arguments = typeMap,
    deepLinks = deepLinks,
    enterTransition = enterTransition as Enter?,
    exitTransition = exitTransition as Exit?,
    popEnterTransition = popEnterTransition as Enter?,
    popExitTransition = popExitTransition as Exit?,
    // A composable lambda stands for every arity at once, so Kotlin's cast to a function type (which
    // checks the arity) refuses it: the destination calls its 4-argument form instead.
    content = { entry -> (content as ComposableLambda).invoke(this, entry, currentComposer, 0) },
)

/** Adds a nested graph whose destinations buildGraphAction adds. */
@Suppress("UNCHECKED_CAST")
fun addNavigationGraph(
    graph: NavGraphBuilder,
    startDestination: String,
    route: String,
    typeMap: List<NamedNavArgument>,
    deepLinks: List<NavDeepLink>,
    enterTransition: ((Nothing) -> Any?)?,
    exitTransition: ((Nothing) -> Any?)?,
    popEnterTransition: ((Nothing) -> Any?)?,
    popExitTransition: ((Nothing) -> Any?)?,
    buildGraphAction: (NavGraphBuilder) -> Unit,
) = graph.navigation(
    startDestination = startDestination,
    route = route,
    arguments = typeMap,
    deepLinks = deepLinks,
    enterTransition = enterTransition as Enter?,
    exitTransition = exitTransition as Exit?,
    popEnterTransition = popEnterTransition as Enter?,
    popExitTransition = popExitTransition as Exit?,
    builder = buildGraphAction,
)
