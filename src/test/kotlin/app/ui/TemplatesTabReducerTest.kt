/*
 * Runs the templates tab's update function by hand, passing each returned state into the next
 * event so the test walks through one sequence of states. The helper casts every result to
 * Updated. An update that returns anything else fails with a cast error, not with an assertion.
 */
package app.ui

import app.categories.Template
import app.categories.TemplateCategory
import app.reel.sink.Sink
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TemplatesTabReducerTest {

    /** The templates tab's update step: empty, then loading on the banner's call, then the loaded categories. */
    @Test
    fun emptyTabLoadsThenShowsTheLoadedCategories() {
        // The builder's mapping returns each state unchanged, and its sink ignores whatever it
        // gets, so the returned state is all the test reads.
        val builder = UpdateBuilder({ it }, Sink { })
        val update = StateDispatcher(BannerLambda, BannerLambda, EmptyStateReducer)
        val next = { state: Any?, event: IntroUpdate -> (update(builder, state, event) as Updated).state }

        val loading = next(EmptyBannerState(Banners.defaultBanners), CTA)
        assertTrue(loading is LoadingState)
        val shown = next(loading, UpdateIntroShown(true)) as LoadingState
        assertTrue((shown.banner[0] as RemoveBgBanner).introShown)

        val category = TemplateCategory(UUID.randomUUID(), "Birthday")
        val loaded = next(shown, TemplatesLoaded(persistentMapOf(category to persistentListOf<Template>()))) as TemplatesState
        assertEquals(listOf(category), loaded.templates.keys.toList())
        // The banner list, with its intro flag already set, carries over unchanged into the loaded
        // state.
        assertEquals(shown.banner, loaded.banner)
    }
}
