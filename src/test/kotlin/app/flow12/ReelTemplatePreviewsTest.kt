package app.flow12

import app.datatypes.Uri2
import app.files.storedAssets
import app.itemsource.Full
import app.itemsource.Small
import app.reel.model.ReelTemplate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class ReelTemplatePreviewsTest {

    @Test
    fun eachTemplateGetsThePreviewVideoOfItsSizeFromTheStoredAssets() = runBlocking {
        // The two reel templates the app ships.
        val (summer, cafe) = Json.decodeFromString<List<ReelTemplate>>(File("src/main/assets/reels/reels.json").readText())
        val source = ReelTemplateSource(
            storedAssets(
                "reel_templates/preview_1x/91_reels_summer_ocean.mp4",
                "reel_templates/preview_0.5x/91_reels_summer_ocean.mp4",
                "reel_templates/preview_0.5x/reels_cafe_1.mp4",
                "story_templates/preview/reels_cafe_1.mp4",
            )
        )

        // Full size: the cafe reel has no preview_1x video and is left out.
        assertEquals(
            mapOf(summer to Uri2("file:///reel_templates/preview_1x/91_reels_summer_ocean.mp4")),
            source.loadTemplates(Full(listOf(summer, cafe))),
        )
        // Half size, as the previews flow gives them while the stored assets change.
        assertEquals(
            mapOf(
                summer to Uri2("file:///reel_templates/preview_0.5x/91_reels_summer_ocean.mp4"),
                cafe to Uri2("file:///reel_templates/preview_0.5x/reels_cafe_1.mp4"),
            ),
            source.observePreviews(Small(listOf(summer, cafe))).first(),
        )
    }
}
