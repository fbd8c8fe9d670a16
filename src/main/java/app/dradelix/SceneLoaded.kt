/*
 * Action carrying a loaded scene and the factory that renders its preview.
 */
package app.dradelix

import app.datatypes.MediaScene

data class SceneLoaded(
    val scene: MediaScene,
    val previewAppFactory: PreviewAppFactory
) : PreviewAction
