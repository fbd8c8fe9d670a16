package app.coroutines3

import androidx.test.core.app.ApplicationProvider
import app.datatypes.AssetPath
import app.obsalin.AssetSource
import app.obsalin.AssetSourceFactory
import app.reels5.ReelsConfig
import app.reels5.TooltipStateReader
import app.sync3.ReelsRepository
import app.templates.TemplateRepository as TemplatesRepository
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoryRegistryTest {

    /** The bundled folder as the default registry lists it: previews of both kinds between other assets. */
    private val bundled = object : AssetSourceFactory {
        override fun listAssets(root: String) = listOf(
            "intro.webp",
            "reel_templates/preview_0.5x/reels_cafe_1.webp",
            "story_templates/preview/birthday_card.webp",
            "reel_templates/preview_0.5x/91_reels_summer_ocean.webp",
            "story_templates/preview/blank_story.webp",
            "outro.webp",
        ).map(::AssetPath)

        override fun createSource(root: String): AssetSource = throw UnsupportedOperationException(root)
    }

    @Test
    fun previewsAreOrderedByTheirTemplatesPagePlaces() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(Dispatchers.IO)
        // As the graph's binding 64 (AppProviders.provideTemplateRegistry) builds it over the bundled
        // templates and reels.
        val registry = StoryRegistry(
            bundled,
            TemplatesRepository(app, Dispatchers.IO),
            TooltipStateReader(ReelsConfig(app)),
            ReelsRepository(app, Dispatchers.IO, scope),
        )
        val source = registry.createSource("previews") as TemplateRepository

        // Each category's first template or reel on page 0, categories in their order (the bundled
        // story categories, then the reel categories popular ... business), the previews put where
        // the first of them stood.
        assertEquals(
            listOf(
                "intro.webp",
                "story_templates/preview/blank_story.webp",
                "story_templates/preview/birthday_card.webp",
                "reel_templates/preview_0.5x/91_reels_summer_ocean.webp",
                "reel_templates/preview_0.5x/reels_cafe_1.webp",
                "outro.webp",
            ),
            source.getTemplates().assets.map { it.value },
        )
        assertEquals("intro.webp", source.loadAsset())
        scope.cancel()
    }
}
