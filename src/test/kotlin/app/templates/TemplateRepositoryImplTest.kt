package app.templates

import androidx.test.core.app.ApplicationProvider
import app.data.Batch
import app.data.TemplateFilter
import app.datatypes.Uri2
import app.files.storedAssets
import com.google.common.collect.ImmutableSet
import com.landetia.android.app.AppCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TemplateRepositoryImplTest {

    @Test
    fun storedPreviewsStandForTheTemplatesNamedLikeThem() = runBlocking {
        val templates = CompositeRepository(
            ImmutableSet.of(TemplateRepository(ApplicationProvider.getApplicationContext<AppCore>(), Dispatchers.IO))
        )
        val previews = TemplateRepositoryImpl(storedAssets("fonts/blank_story.ttf", "story_templates/preview/blank_story.mp4"), templates)

        // The bundled "Blank story" template to its preview's uri; a font of the same name lies outside the previews.
        val blankStory = UUID.fromString("0c7b9f3e-5d2a-4e1b-8f60-2a9d4c1e7b01")
        assertEquals(mapOf(blankStory to Uri2("file:///story_templates/preview/blank_story.mp4")), previews.observe(TemplateFilter).first())
        // A batch without that template gives it no preview.
        assertEquals(emptyMap<UUID, Uri2>(), previews.observe(Batch(emptyList<Any>())).first())
    }
}
