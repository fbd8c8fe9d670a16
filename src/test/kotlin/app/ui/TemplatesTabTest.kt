/*
 * Runs the templates tab's view model from the app graph under Robolectric, against a stubbed
 * backend. Each test starts two coroutines in viewModelScope. One collects the state flow, which
 * starts the store. The other collects the view model's events into a navigation list. The tests
 * wait on the main looper until the TemplatesState holds the expected data. They then send taps
 * through the state's eventSink and read the routes that were recorded. Both collectors are
 * cancelled in finally. forgetTheSubscriptionAndTheUser runs after every test, including the one
 * that sets up a renewing purchase.
 */
package app.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.core3.Route
import app.datatypes.PlanType
import app.navigation.EditorRoute
import app.navigation3.NavigateToRoute
import app.navigation3.ObserveEventsCollector
import app.reel.sink.Sink
import app.backend.BackendStub
import app.testing.appGraph
import app.testing.forgetTheSubscriptionAndTheUser
import app.testing.storeListsARenewingPurchase
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import app.ui.templates.ReelTemplateItem
import app.ui.templates.StoryTemplateItem
import com.landetia.android.app.AppCore
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The templates tab as the dashboard opens it: the graph's view model, its store and first effects. */
@RunWith(RobolectricTestRunner::class)
class TemplatesTabTest {
    /**
     * As a JUnit rule, the stub backend is set up before each test and torn down after it.
     */
    @get:Rule
    val backend = BackendStub()

    @After
    fun forgetTheSubscription() = forgetTheSubscriptionAndTheUser()

    @Test
    fun theTabShowsTheTemplateCategoriesAndATappedTemplateOpensItsRoute() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val viewModel = graphViewModel(appGraph(), ReelsViewModel::class)
        // A synchronized list, because the event sink appends from a coroutine while the test
        // reads the list in its waits and assertions.
        val navigation = Collections.synchronizedList(mutableListOf<Any?>())
        // The tab's screen collects the state (which starts the store) and follows its events.
        val screen = viewModel.viewModelScope.launch { viewModel.state.collect {} }
        val events = viewModel.viewModelScope.launch { ObserveEventsCollector(viewModel, Sink { navigation += it }).collect() }
        // This is null while the store is still in another state, so the waits treat loading as
        // not ready yet.
        val state = { viewModel.state.value as? TemplatesState }
        fun categories() = state()?.templates?.keys?.map { it.name }.orEmpty()
        try {
            // Waits, running the main looper, until the two story categories appear among the
            // loaded keys. All later checks read this same loaded state.
            awaitMainLooper(500, Duration.ofMillis(10)) { categories().containsAll(listOf("Minimal", "Birthday")) }
            // Each reel category is present beside the story categories, empty or not.
            assertTrue(categories().containsAll(listOf("popular", "love")))

            // The Pro reel is premium for a user without a subscription, the free one is not.
            val reels = state()!!.templates.values.flatten().filterIsInstance<ReelTemplateItem>().map { it.content }
            // Compares two lists in the same order. For each reel, isPremiumRequired must equal
            // whether its template's premium type is Pro. So a free reel must report false and a
            // Pro reel true.
            assertEquals(reels.map { it.template.premiumType == PlanType.Pro }, reels.map { it.isPremiumRequired })
            // Without at least one Pro reel, both lists above could be all false and the
            // comparison would pass with nothing tested.
            assertTrue(reels.any { it.isPremiumRequired })

            // Picks the first category that holds at least one reel, then that category's first
            // reel, so the route can be checked against a known category name.
            val (category, items) = state()!!.templates.entries.first { (_, items) -> items.any { it is ReelTemplateItem } }
            val reel = items.filterIsInstance<ReelTemplateItem>().first().content.template
            state()!!.eventSink.invoke(SelectReel(reel, category.name))
            awaitMainLooper(500, Duration.ofMillis(10)) { navigation.isNotEmpty() }
            // single() fails if the tap led to zero or more than one navigation event. The route
            // string is unwrapped from NavigateToRoute and then from Route.
            val route = ((navigation.single() as NavigateToRoute).route as Route).route
            // The route must carry a selected_index parameter, the category name and the reel's
            // id. The route itself is the failure message, so a mismatch shows what was built.
            assertTrue(route, route.contains("selected_index=") && route.contains("categoryName=${category.name}") && route.contains(reel.id.toString()))

            // The Pro story template is locked for a user without a subscription; a free one tapped opens the editor on it.
            val stories = state()!!.templates.values.flatten().filterIsInstance<StoryTemplateItem>()
            assertTrue(stories.single { it.template.name == "Birthday card" }.isLocked)
            val story = stories.single { it.template.name == "Blank story" }.template
            state()!!.eventSink.invoke(SelectTemplate(story))
            // The editor navigation is the second recorded event, after the reel route from the
            // first tap.
            awaitMainLooper(500, Duration.ofMillis(10)) { navigation.size == 2 }
            val editor = ((navigation[1] as NavigateToRoute).route as Route).route
            // The template id must be the first query parameter of the editor route, and at least
            // one more parameter follows it.
            assertTrue(editor, editor.startsWith(EditorRoute.route + "?templateId=${story.id}&"))
        } finally {
            // Cancelling both collectors here means nothing keeps running in viewModelScope after
            // the test, even when an assertion has failed.
            screen.cancel()
            events.cancel()
        }
    }

    // A tapped reel's category name with a space and an ampersand reaches the preview route's query whole.
    @Test
    fun aCategoryNameWithAnAmpersandTravelsWholeInTheReelRoute() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val viewModel = graphViewModel(appGraph(), ReelsViewModel::class)
        val navigation = Collections.synchronizedList(mutableListOf<Any?>())
        val screen = viewModel.viewModelScope.launch { viewModel.state.collect {} }
        val events = viewModel.viewModelScope.launch { ObserveEventsCollector(viewModel, Sink { navigation += it }).collect() }
        val reel = { (viewModel.state.value as? TemplatesState)?.templates?.values?.flatten()?.filterIsInstance<ReelTemplateItem>()?.firstOrNull() }
        try {
            // The first reel found is the one tapped. The category name given with it comes from
            // the test, not from the state.
            awaitMainLooper(500, Duration.ofMillis(10)) { reel() != null }
            (viewModel.state.value as TemplatesState).eventSink.invoke(SelectReel(reel()!!.content.template, "Love & Romance"))
            awaitMainLooper(500, Duration.ofMillis(10)) { navigation.isNotEmpty() }
            val route = ((navigation.single() as NavigateToRoute).route as Route).route
            // getQueryParameters decodes the values. A single entry equal to the raw name shows
            // that the space and the ampersand were encoded, and that the ampersand did not split
            // the parameter.
            assertEquals(listOf("Love & Romance"), Uri.parse(route).getQueryParameters("categoryName"))
        } finally {
            screen.cancel()
            events.cancel()
        }
    }

    @Test
    fun aPaidUsersProTemplateIsNotLocked() {
        // The store's renewing purchase, synced at the app's start, grants the stories' access.
        storeListsARenewingPurchase()
        val viewModel = graphViewModel(appGraph(), ReelsViewModel::class)
        val screen = viewModel.viewModelScope.launch { viewModel.state.collect {} }
        val birthday = {
            (viewModel.state.value as? TemplatesState)?.templates?.values?.flatten()
                ?.filterIsInstance<StoryTemplateItem>()?.singleOrNull { it.template.name == "Birthday card" }
        }
        try {
            // The lambda yields null while the item is missing, and the wait continues. It passes
            // only once the Birthday card is present and reports isLocked as false.
            awaitMainLooper(500, Duration.ofMillis(20)) { birthday()?.isLocked == false }
        } finally {
            screen.cancel()
        }
    }
}
