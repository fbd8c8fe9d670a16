package app.nav

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash's ways out (NavGraphRoutes 13 and its default): the splash leaves the back stack, so back from
 * the first screen leaves the app. */
@RunWith(RobolectricTestRunner::class)
class NavGraphRoutesTest {
    @Navigator.Name("screen")
    class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun startAtTheSplash(): NavHostController {
        val screens = Screens()
        val navigator = NavHostController(ApplicationProvider.getApplicationContext())
        navigator.navigatorProvider.addNavigator(screens)
        // The root graph as MainActivity's NavHost builds it: no route of its own, "splash" first.
        navigator.graph = NavGraph(navigator.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            listOf("splash", "main", "onboarding").forEach { addDestination(NavDestination(screens).apply { route = it }) }
            setStartDestination("splash")
        }
        return navigator
    }

    private fun NavHostController.routes() = currentBackStack.value.mapNotNull { it.destination.route }

    @Test
    fun theSplashLeavesTheBackStackOnItsWayOut() {
        for ((kind, route) in listOf(13 to "main", 14 to "onboarding")) {
            val navigator = startAtTheSplash()
            navigator.navigate(route, NavGraphRoutes(navigator, kind))
            assertEquals(listOf(route), navigator.routes())
        }
    }
}
