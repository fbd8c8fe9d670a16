package app.assets2

import kotlinx.serialization.Serializable

/**
 * A picked photo or video as the reels maker's route carries it (its "media" argument, a JSON list): the uri it
 * is read from (SwitchingFlowCollector 0 writes it, ReelEditorViewModel.loadTemplateWithMedia reads it).
 */
@Serializable
data class MediaAsset(val path: String)
