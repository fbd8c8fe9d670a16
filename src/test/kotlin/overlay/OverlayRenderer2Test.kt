package overlay

import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.media13.ApplyAllBehindMode
import app.media13.ApplyAllMode
import app.media13.ApplyMode
import app.media13.Layers
import app.media13.Overlay
import app.media13.OverlayColor
import app.media13.OverlayMode
import app.media13.StickerMediaType
import app.render.LayerIdAllocator
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.BitSet
import java.util.UUID

/** How the story's overlays lay its layers out into render layers (startSceneJobs' first step; the overlay loader reads it). */
class OverlayRenderer2Test {
    private fun layer(level: Int, type: app.media13.MediaType) = Layer(UUID.randomUUID(), MediaItem(type = type), LayerLevel(level.toUInt()))
    private fun overlay(level: Int, applyMode: ApplyMode) = layer(level, Overlay(OverlayMode.Normal, OverlayColor(Color.Red), 1f, applyMode, null))
    private fun bits(vararg bits: Int) = BitSet().apply { bits.forEach { set(it) } }

    /** An overlay naming layers draws them; one behind all draws the layers below it; one over all draws what is left (overlays too) and is the top level. */
    @Test
    fun eachOverlayDrawsTheLayersItsModeGivesIt() {
        val bottom = layer(0, StickerMediaType("file:///a.png", "a"))
        val sticker = layer(2, StickerMediaType("file:///b.png", "b"))
        val named = overlay(3, Layers(persistentListOf(sticker.id)))
        val behind = overlay(1, ApplyAllBehindMode)
        val over = overlay(5, ApplyAllMode)
        val renderer = OverlayRenderer2()
        renderer.applyLayers(listOf(bottom, sticker, named, behind, over), LayerIdAllocator())
        val info = renderer.layerGroups
        // Render layers are handed out in that order: the named overlay's 1, the behind one's 2, the one over all 3.
        assertEquals(mapOf(named.id to bits(1), behind.id to bits(2), over.id to bits(3)), info.overlayRenderSources.mapValues { it.value.bitSet })
        assertEquals(
            mapOf(sticker.id to bits(1), bottom.id to bits(2), named.id to bits(3), behind.id to bits(3), over.id to null),
            info.layerRenderTargets.mapValues { it.value?.bitSet },
        )
        assertEquals(bits(3), info.topLevelRenderLayers?.bitSet)
    }
}
