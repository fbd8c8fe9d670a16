package app.testing

import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigator

/** A navigator of bare destinations: the tests' graphs hold the app's routes with nothing drawn for them. */
@Navigator.Name("screen")
class Screens : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/** A navigation controller on [context] whose graph holds [routes] as bare destinations, at the first of them. */
fun screensNavigator(context: Context, vararg routes: String): NavHostController = NavHostController(context).apply {
    val screens = Screens()
    navigatorProvider.addNavigator(screens)
    graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
        routes.forEach { addDestination(NavDestination(screens).apply { route = it }) }
        setStartDestination(routes.first())
    }
}
