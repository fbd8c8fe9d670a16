/*
 * Checks the navigation routes' patterns, the routes built from arguments, and the parsing of
 * those arguments back, including how unknown values are handled.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoutesTest {

    /** The arguments a route's query hands to the opened screen's SavedStateHandle. */
    private fun handleOf(route: String) = SavedStateHandle(
        route.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
    )

    @Test
    fun routesNestUnderTheirGraphs() {
        assertEquals("onboarding/analyzing", AnalyzingRoute.route)
        assertEquals("main/dashboard/{page}", DashboardRoute.ROUTE_PATTERN)
        assertEquals("login/email/check/{email}?newUser={newUser}", CheckEmailRoute.ROUTE_PATTERN)
        assertEquals("login/no_internet", NoInternetRoute.route)
        assertEquals("main/trim?uri={uri}&duration={duration}&trim_range_start={trim_range_start}&trim_range_end={trim_range_end}&layer_id={layer_id}", TrimRoute.ROUTE_PATTERN)
    }

    @Test
    fun editorRouteDropsAMissingTemplate() {
        assertEquals("main/editor?templateId={templateId}&context={context}", EditorRoute.ROUTE_PATTERN)
        // Arguments appear in pattern order; with a null template, the templateId parameter is
        // left out entirely.
        assertEquals("main/editor?templateId=42&context=my_projects", EditorRoute.buildRoute("42", EditorContext.MyProjects).route)
        assertEquals("main/editor?context=main", EditorRoute.buildRoute(null, EditorContext.Main).route)
    }

    @Test
    fun loginContextGoesThroughTheRouteAndBack() {
        val route = LoginRoute.buildRoute(false, -1, AnalyticsContext.OnBoarding).route
        assertEquals("login?lightTheme=false&messageSignIn=-1&context=onboarding", route)
        // Parsing reads the context argument from the handle; a value that matches no context,
        // such as other, falls back to Settings.
        assertEquals(AnalyticsContext.OnBoarding, LoginRoute.parseAnalyticsContext(handleOf(route)))
        assertEquals(AnalyticsContext.Settings, LoginRoute.parseAnalyticsContext(handleOf("login?context=other")))
    }

    @Test
    fun launchContextAndTemplatesGoThroughTheRouteAndBack() {
        assertEquals(
            "premium_pop_up?launch_context={launch_context}&export_context={export_context}&premium_template={premium_template}",
            PremiumPopUpRoute.ROUTE_PATTERN,
        )
        val route = PremiumPopUpRoute.buildRoute(OnboardingStage.Export, listOf(AssetType.Font, AssetType.Template), null).route
        // Enums go into the route as their indices, joined by commas for the list: Export is 2,
        // and Font with Template is 2,3; the null premium template leaves its parameter out.
        assertEquals("premium_pop_up?launch_context=2&export_context=2,3", route)

        // handleOf splits the query into string entries, so here launch_context maps to 2 and
        // export_context maps to 2,3.
        val handle = handleOf(route)
        assertEquals(OnboardingStage.Export, PremiumPopUpRoute.parseLaunchContext(handle))
        assertEquals(listOf(AssetType.Font, AssetType.Template), PremiumPopUpRoute.parseExportTemplateIds(handle))
        assertNull(PremiumPopUpRoute.parsePremiumTemplate(handle))
    }

    @Test
    fun unknownIndicesAreDropped() {
        // Index 9 matches no launch context, so parsing gives null; in the list, x is not a number
        // and 7 matches no type, leaving only index 1, Shape.
        val handle = handleOf("premium_pop_up?launch_context=9&export_context=1,x,7")
        assertNull(PremiumPopUpRoute.parseLaunchContext(handle))
        assertEquals(listOf(AssetType.Shape), PremiumPopUpRoute.parseExportTemplateIds(handle))
    }
}
