/*
 * Exercises ReelTemplatesViewModel under Robolectric over the app's real reels repository, stored
 * assets and tooltip store, with a list that records every analytics event and a subscriptions
 * source that holds no subscriptions. Each test goes through withViewModel, which installs an
 * unconfined main dispatcher, builds the view model on a fresh IO scope and cancels that scope at
 * the end. loaded() then waits for the first LoadedState. The tests cover the loaded previews and
 * tooltip, the confirm and dismiss path through sink, and a chosen template that
 * ReelsCollectCoroutine turns into navigation to the media picker.
 */
package app.onboarding.analyzing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.reels2.MediaPickerRouteObject
import app.reels2.ReelsCollectCoroutine
import app.reels2.TemplatePreviewRouteObject
import java.net.URLDecoder
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.testing.awaitMainLooper
import app.testing.screensNavigator
import kotlinx.serialization.json.Json
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.PlanTier
import app.analytics.events2.TemplateChosen2
import app.analytics.events2.ReelSelectionShown
import app.billing3.BillingManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.files.storedAssets
import app.flow12.ReelTemplateSource
import app.network.response.TrialAllowed
import app.reels5.ReelsConfig
import app.reels5.TooltipStateReader
import app.subscriptions.RequestError
import app.subscriptions.SubscriptionsManager
import app.subscriptions.SubscriptionsSource
import app.subscriptions2.Subscription
import app.subscriptions2.Subscriptions
import app.sync3.ReelsRepository
import arrow.core.Either
import com.android.billingclient.api.Purchase
import com.landetia.android.app.AppCore
import java.net.URLEncoder
import java.util.Collections
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ReelTemplatesViewModelTest {
    /**
     * Undoes the setMain in withViewModel; without it the unconfined dispatcher would stay
     * installed as Dispatchers.Main for later tests in the same JVM.
     */
    @After
    fun resetMain() = Dispatchers.resetMain()

    /**
     * A getter, so each use asks ApplicationProvider for the current test's application instead of
     * keeping one.
     */
    private val app get() = ApplicationProvider.getApplicationContext<AppCore>()
    /**
     * Synchronized because events are added from the view model's coroutines while the test's
     * thread reads the list with none and contains.
     */
    private val events = Collections.synchronizedList(mutableListOf<AnalyticsEvent>())

    /** The dashboard opened the preview on the two shipped reels, the second one selected. */
    private fun viewModel(scope: CoroutineScope): ReelTemplatesViewModel {
        // Records every tracked event into events, so tests can assert on what was reported and in
        // what form.
        val analytics = object : Analytics { override fun track(event: AnalyticsEvent) { events += event } }
        // Its subscription list is empty, refresh fails and sync answers with an empty list, so
        // SubscriptionsManager sees nothing bought; add ignores purchases.
        val unpaid = object : SubscriptionsSource {
            override val subscriptions = MutableStateFlow<ImmutableList<Subscription>>(persistentListOf())
            override suspend fun add(purchase: Purchase) = Unit
            override suspend fun refresh(): Either<*, TrialAllowed> = Either.Left(Unit)
            override suspend fun sync(): Either<RequestError, Subscriptions> = Either.Right(Subscriptions(persistentListOf(), false))
        }
        // A JSON array of two template ids. It is passed URL-encoded under "templates", as a
        // navigation argument would carry it, and "selected_index" 1 selects the second.
        val ids = "[\"5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e01\",\"5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e02\"]"
        // The reels repository and the billing manager run on the test's scope, so the scope's
        // cancellation in withViewModel also stops their work.
        return ReelTemplatesViewModel(
            SavedStateHandle(mapOf("templates" to URLEncoder.encode(ids, "utf-8"), "selected_index" to 1)),
            ReelsRepository(app, Dispatchers.IO, scope),
            // Only the summer reel has a full-size preview video among the stored assets.
            ReelTemplateSource(storedAssets("reel_templates/preview_1x/91_reels_summer_ocean.mp4")),
            TooltipStateReader(ReelsConfig(app)),
            SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), unpaid, analytics, UserDataRepository(UserDataSource(app)), scope),
            analytics,
        )
    }

    /**
     * runBlocking makes each test a plain blocking JUnit method. The block gets the scope as its
     * receiver, so anything a test starts on this also ends with the scope.
     */
    private fun withViewModel(block: suspend CoroutineScope.(ReelTemplatesViewModel) -> Unit) = runBlocking {
        // Installed before viewModel(scope) runs, so any work the view model starts on
        // Dispatchers.Main at construction runs on the unconfined dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // SupervisorJob keeps a failing child from cancelling the repositories' other work on the
        // same scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            scope.block(viewModel(scope))
        } finally {
            // In finally, so the scope is cancelled even when an assertion or timeout fails the
            // test.
            scope.cancel()
        }
    }

    /**
     * Skips any state before the first LoadedState. After five seconds withTimeout throws, which
     * fails the test instead of hanging it.
     */
    private suspend fun ReelTemplatesViewModel.loaded() =
        withTimeout(5_000) { stateFlow().first { it is LoadedState } } as LoadedState

    @Test
    fun theTemplatePreviewShowsTheChosenReelsWithTheirPreviewVideos() = withViewModel { viewModel ->
        val loaded = viewModel.loaded()
        // Destructuring reads the first two items and throws if fewer than two were loaded.
        val (summer, cafe) = loaded.templates.items
        assertEquals(listOf("91_reels_summer_ocean", "reels_cafe_1"), listOf(summer.template.name, cafe.template.name))
        // The summer reel's preview is the file URL of the asset path given to ReelTemplateSource.
        // The cafe reel has no stored preview, so its preview is empty.
        assertEquals("file:///reel_templates/preview_1x/91_reels_summer_ocean.mp4", summer.preview)
        assertEquals("", cafe.preview)
        // The cafe reel is a Pro template: an unpaid user sees it as premium.
        assertEquals(listOf(false, true), listOf(summer.isPremiumRequired, cafe.isPremiumRequired))
        // Comes from "selected_index" 1 in the saved state.
        assertEquals(1, loaded.templates.selectedIndex)
        assertTrue(loaded.tooltipVisible)
        // Showing the selected reel is reported.
        withTimeout(5_000) { while (events.none { it is ReelSelectionShown && it.name == "reels_cafe_1" }) delay(10) }
    }

    /**
     * this is the IO scope withViewModel passes as receiver, so the sharing coroutine stateIn
     * starts here ends when that scope is cancelled.
     */
    @Test
    fun theConfirmedTooltipStaysHiddenAndDismissingLeavesThePreview() = withViewModel { viewModel ->
        viewModel.loaded()
        // The store is followed from before the click: a read that starts while the store's file is
        // first written can fail (FileNotFoundException), so the test doesn't poll it meanwhile.
        val shown = viewModel.reelsConfigRepository.dataSource.previewTooltipShownFlow.stateIn(this)
        // Confirming hides the tooltip. The wait below casts each state to LoadedState, so a
        // non-loaded state at this point would fail the test with a cast error.
        viewModel.sink(ConfirmClicked)
        assertFalse(withTimeout(5_000) { viewModel.stateFlow().first { !(it as LoadedState).tooltipVisible } as LoadedState }.tooltipVisible)
        // The tooltip is remembered as shown, so the next preview opens without it.
        withTimeout(5_000) { shown.first { it == true } }
        // Reads the same store the flow above follows, now that the write has been seen.
        assertTrue(viewModel.reelsConfigRepository.isTooltipShown())

        viewModel.sink(DismissClicked)
        // events.first() takes the next event after the dismiss, which must be
        // CollectFloatContinuationC.
        assertEquals(CollectFloatContinuationC, withTimeout(5_000) { viewModel.events.first() })
    }

    /**
     * The collector runs on a dispatcher over the main Looper, so its navigation happens only as
     * the main looper runs. awaitMainLooper polls until the picker's route is current.
     */
    @Test
    fun aChosenTemplateIsReportedThenOpenedInTheReelsMakersMediaPicker() = withViewModel { viewModel ->
        val cafe = viewModel.loaded().templates.items[1].template
        // The preview's route over the media picker's, as the navigation graph lists them.
        val navigator = screensNavigator(app, TemplatePreviewRouteObject.templatePreviewRoute, MediaPickerRouteObject.mediaPickerRoute)
        // The screen collects on the main thread, where the navigator runs.
        val onMain = Handler(Looper.getMainLooper()).asCoroutineDispatcher()
        // Starts from the navigator's current entry, the preview's route, which screensNavigator
        // put on top of the picker's.
        val collecting = launch(onMain) { ReelsCollectCoroutine(viewModel, navigator, navigator.currentBackStackEntry!!).collectEvents() }
        try {
            viewModel.sink(TemplateChosenEvent(cafe))
            awaitMainLooper(500) { navigator.currentDestination?.route == MediaPickerRouteObject.mediaPickerRoute }
        } finally {
            // Cancelled in finally, so the collector never outlives the test, even after a
            // timeout.
            collecting.cancel()
        }
        // Tracked before the open intent is sent; the route gave no category.
        assertTrue(TemplateChosen2(PlanTier.Pro, "reels_cafe_1", "", false) in events)
        // The media picker gets the template and its frames' lengths in milliseconds.
        val arguments = navigator.currentBackStackEntry!!.arguments!!
        // The picker's template_id argument is the chosen template's id in string form.
        assertEquals(cafe.id.toString(), arguments.getString("template_id"))
        // time_frames arrives as URL-encoded JSON of whole milliseconds, one per frame. A frame of
        // 1.5 s gives 1500, and inWholeMilliseconds truncates, so 1.2345 s gives 1234.
        assertEquals(cafe.frames.map { it.duration.inWholeMilliseconds }, Json.decodeFromString<List<Long>>(URLDecoder.decode(arguments.getString("time_frames"), "utf-8")))
    }
}
