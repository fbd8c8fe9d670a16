package app.template.util

import app.datatypes.Layer
import app.datatypes.MediaScene
import app.datatypes.MusicAttachment
import app.media13.Effect
import app.media13.EffectType
import app.media13.Overlay

/** What the story export's success event reads of a scene: its music and its effect layer. */
object TemplateUtils {
    /** The scene's music, when it has one. */
    fun findMusicAttachment(scene: MediaScene): MusicAttachment? =
        scene.attachments.filterIsInstance<MusicAttachment>().firstOrNull()

    /** The scene's effect layer: an overlay whose metadata is an [Effect]. */
    fun findEffectLayer(scene: MediaScene): Layer? =
        scene.layers.firstOrNull { layer -> (layer.mediaItem.type as? Overlay)?.metadata is Effect }

    /** The effect that [layer] (an effect layer) shows. */
    fun toEffectType(layer: Layer): EffectType = ((layer.mediaItem.type as Overlay).metadata as Effect).effectType
}
