package app.editor

import app.editor3.EditorRepository
import app.media13.MediaType
import app.media13.Photo
import app.media13.VideoClip
import selection2.SelectedCrop

suspend fun ResultRouter(input: EditorRepository, tool: MediaType?, request: SelectedCrop) {
    // Photo and VideoClip get the crop name; any other media type, or none, is ignored.
    when (tool) {
        is Photo -> input.selectFont(request.crop.name)
        is VideoClip -> input.setShape(request.crop.name)
        else -> Unit
    }
}
