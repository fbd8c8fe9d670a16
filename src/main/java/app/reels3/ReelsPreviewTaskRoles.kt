package app.reels3

import app.imagedefaults.applyDefaults

// ReelsPreviewTask.run's applyDefaults() line, in the preview request's builder after the data. Not
// built: no file defines applyDefaults, and coil's ImageRequest.Builder has no member that takes
// nothing and sets defaults, so what it sets is not known.
private fun coil.request.ImageRequest.Builder.defaults() {
                    applyDefaults()
}
