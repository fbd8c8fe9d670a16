package app.reels3

import app.imagedefaults.applyDefaults

// Left out of the build (README): the one line of ReelsPreviewTask.run that waits. In the preview
// request's builder it stands after the data, before the cache policies; applyDefaults is in no
// file and coil's ImageRequest.Builder has no member that takes nothing and sets defaults (its
// defaults(DefaultRequestOptions) takes the options), so what it sets is not known.
private fun coil.request.ImageRequest.Builder.defaults() {
                    applyDefaults()
}
